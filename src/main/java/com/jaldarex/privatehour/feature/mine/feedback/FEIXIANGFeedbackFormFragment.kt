/*
 * Collects one feedback form and submits it through a FEIXIANGFeedbackViewModel scoped to this
 * fragment. Picked pictures go into the view model's evidenceList, whose observer feeds the grid.
 * formParams reads the text fields and the chosen problem type on demand. The submit button runs
 * check, and submitResult either tells the host to move on or closes the loading window with an
 * error toast.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.window.EasyWindow
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.adapter.FEIXIANGFeedBackEvidenceAdapter
import com.jaldarex.privatehour.bean.FeedbackEvidenceItemBean
import com.jaldarex.privatehour.bean.FeedbackProblemType
import com.jaldarex.privatehour.bean.ParamFeedbackForm
import com.jaldarex.privatehour.databinding.FragmentFeedbackFormBinding
import com.jaldarex.privatehour.feature.mine.feedback.dialog.JSDProblemTypeBottomSheet
import listeners.SelectionListener

/**
 * The feedback form: problem type, text, evidence pictures, name and phone. Sending checks name,
 * phone and problem type first, then verifies and submits.
 */
class FEIXIANGFeedbackFormFragment : Fragment() {
    /**
     * viewModels gives this fragment its own instance, separate from the history fragment's.
     */
    private val formViewModel: FEIXIANGFeedbackViewModel by viewModels { FEIXIANGFeedbackViewModel.FACTORY }
    /**
     * Null outside the view's lifetime, so callers use safe calls.
     */
    var binding: FragmentFeedbackFormBinding? = null
    /**
     * Stays NONE until the bottom sheet returns a type; check blocks sending while it is NONE.
     */
    private var problemType = FeedbackProblemType.NONE
    private val evidenceAdapter = FEIXIANGFeedBackEvidenceAdapter()

    /**
     * A cancelled picker returns null and changes nothing; a pick appends to a new list, so the
     * observer resubmits it.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        formViewModel.evidenceList.value =
            formViewModel.evidenceList.value.orEmpty() + FeedbackEvidenceItemBean(uri, FeedbackEvidenceItemBean.EvidenceType.IMAGE)
    }

    fun viewModel() = formViewModel

    /**
     * Read at call time: the fields become empty strings once the view is gone, and evidence is
     * sent as URI strings.
     */
    val formParams: ParamFeedbackForm
        get() = ParamFeedbackForm(
            problemType.id,
            binding?.contentEt?.text?.toString() ?: "",
            binding?.nameEt?.text?.toString() ?: "",
            binding?.phoneEt?.text?.toString() ?: "",
            formViewModel.evidenceList.value.orEmpty().map { it.uri.toString() }
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFeedbackFormBinding.inflate(inflater, container, false)
        this.binding = binding
        // The cast throws if any other activity hosts this fragment.
        val host = requireActivity() as FEIXIANGFeedbackActivity
        binding.formToolbar.setOnClickListener { host.finish() }
        binding.problemTypeTv.setOnClickListener { showProblemTypes() }
        binding.evidenceRv.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.evidenceRv.adapter = evidenceAdapter
        // Position 0 is the adapter's "add" cell.
        evidenceAdapter.setOnItemClickListener { _, _, position -> if (position == 0) pickImage.launch("image/*") }
        evidenceAdapter.addOnItemChildClickListener(R.id.cancel, EvidenceRemoveListener(evidenceAdapter, this))
        formViewModel.evidenceList.observe(viewLifecycleOwner) { evidenceAdapter.submitList(it) }
        formViewModel.submitResult.observe(viewLifecycleOwner) { ok ->
            if (ok) {
                host.handleAction(FEIXIANGFeedbackActivity.FeedbackAction.SUBMITTED, null)
            } else {
                host.easyWindow.value.cancel()
                Toast.makeText(requireContext(), "发送失败", Toast.LENGTH_SHORT).show()
            }
        }
        binding.submitBtn.setOnClickListener { check(binding) }
        return binding.root
    }

    /**
     * The first failing rule wins, in this order: blank name, blank phone, invalid phone, missing
     * problem type.
     */
    private fun check(binding: FragmentFeedbackFormBinding) {
        when {
            binding.nameEt.text.isBlank() -> (FeedbackWarningDialogFactory(this, 0)() as EasyWindow<*>).show()
            binding.phoneEt.text.isBlank() -> (FeedbackWarningDialogFactory(this, 1)() as EasyWindow<*>).show()
            // PHONE needs 11 digits starting with 1, so a 12-digit entry or one with a leading +
            // fails.
            !PHONE.matches(binding.phoneEt.text) -> (FeedbackWarningDialogFactory(this, 2)() as EasyWindow<*>).show()
            // A missing problem type opens the picker rather than a warning.
            problemType == FeedbackProblemType.NONE -> showProblemTypes()
            else -> FeedbackWarningDialogFactory(this, 3)()
        }
    }

    private fun showProblemTypes() {
        JSDProblemTypeBottomSheet(object : SelectionListener() {
            // A null type keeps the current choice; binding may be null if the view is already
            // gone.
            override fun onProblemTypeSelected(type: FeedbackProblemType?) {
                type ?: return
                problemType = type
                binding?.problemTypeTv?.text = type.description
            }
        }).show(childFragmentManager, "problem_type")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment does not keep the destroyed view's binding.
        binding = null
    }

    companion object {
        private val PHONE = Regex("^1\\d{10}$")
    }
}
