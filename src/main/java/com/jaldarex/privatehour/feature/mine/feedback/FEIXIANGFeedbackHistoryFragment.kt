/*
 * Lists the feedback history from a FEIXIANGFeedbackViewModel scoped to this fragment and routes
 * taps to the host activity. The history is fetched each time the view is created and is observed
 * through FeedbackCallback.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldarex.privatehour.adapter.FEIXIANGFeedbackHistoryAdapter
import com.jaldarex.privatehour.databinding.FragmentFeedbackHistoryBinding

/**
 * The feedback sent so far, newest first. A row opens the session of its problem type; the button
 * opens a new form.
 */
class FEIXIANGFeedbackHistoryFragment : Fragment() {
    private val viewModel: FEIXIANGFeedbackViewModel by viewModels { FEIXIANGFeedbackViewModel.FACTORY }
    val adapter = FEIXIANGFeedbackHistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFeedbackHistoryBinding.inflate(inflater, container, false)
        val host = requireActivity() as FEIXIANGFeedbackActivity
        binding.historyToolbar.setOnClickListener { host.finish() }
        // A new form is requested through handleAction with no arguments.
        binding.newFeedbackBtn.setOnClickListener { host.handleAction(FEIXIANGFeedbackActivity.FeedbackAction.FEEDBACK, null) }
        binding.historyRv.layoutManager = LinearLayoutManager(requireContext())
        binding.historyRv.adapter = adapter
        // A tapped row sends its issueType under problem_type_flag, which the host copies into the
        // session's arguments; a null item is ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            host.handleAction(
                FEIXIANGFeedbackActivity.FeedbackAction.FEEDBACK_ITEM_TO_SESSION,
                bundleOf("problem_type_flag" to item.issueType)
            )
        }
        viewModel.history.observe(viewLifecycleOwner, FeedbackCallback(this, 2)::invoke)
        viewModel.fetchHistory()
        return binding.root
    }
}
