/*
 * Shows a bottom sheet that lists four feedback problem types and passes the chosen one to the
 * optional listener. onCreateView builds the list, selects the first row and keeps selectedType
 * matched to the adapter's click callback. The confirm button gives selectedType to the listener
 * and then dismisses; the close image dismisses without calling the listener.
 */
package com.jaldarex.privatehour.feature.mine.feedback.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.adapter.FEIXIANGFeedBackProblemTypeAdapter
import com.jaldarex.privatehour.bean.FeedbackProblemType
import com.jaldarex.privatehour.bean.ProblemTypeItem
import com.jaldarex.privatehour.databinding.DialogFeedbackProblemSelectionBinding
import listeners.SelectionListener

/**
 * 问题类型选择弹窗。
 */
class JSDProblemTypeBottomSheet(
    val listener: SelectionListener? = null
) : BottomSheetDialogFragment() {

    /**
     * This is the value the confirm button reports. It is set to the first item's type when the
     * view is built, so confirming without a tap reports FUNCTION.
     */
    var selectedType: FeedbackProblemType? = null
    lateinit var binding: DialogFeedbackProblemSelectionBinding

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFeedbackProblemSelectionBinding.inflate(inflater, container, false).apply {
            // Closing this way never calls the listener, so the caller gets no selection, not even
            // null.
            closeImage.setOnClickListener { dismiss() }
            confirmText.setOnClickListener {
                listener?.onProblemTypeSelected(selectedType)
                dismiss()
            }

            problemTypeList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

            val items = listOf(
                ProblemTypeItem(0, FeedbackProblemType.FUNCTION),
                ProblemTypeItem(1, FeedbackProblemType.REPORT),
                ProblemTypeItem(2, FeedbackProblemType.ACCOUNT),
                ProblemTypeItem(3, FeedbackProblemType.PAYMENT)
            )

            val adapter = FEIXIANGFeedBackProblemTypeAdapter().apply {
                submitList(items)
                clickListener = { position, _ ->
                    selectPosition(position)
                    if (position in items.indices) {
                        selectedType = items[position].type
                    }
                }
                selectPosition(0)
            }
            // This matches selectedType to the row selected just above, so the highlight and the
            // reported type agree before any tap.
            selectedType = adapter.items[0].type
            problemTypeList.adapter = adapter
        }

        return binding.root
    }
}
