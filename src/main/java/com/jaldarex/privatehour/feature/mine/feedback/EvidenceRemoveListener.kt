/*
 * Removes a tapped evidence entry by writing a new list, minus that entry, back into the form
 * fragment's view model.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.jaldarex.privatehour.adapter.FEIXIANGFeedBackEvidenceAdapter
import com.jaldarex.privatehour.bean.FeedbackEvidenceItemBean
import java.util.ArrayList

class EvidenceRemoveListener(
    private val adapter: FEIXIANGFeedBackEvidenceAdapter,
    private val fragment: FEIXIANGFeedbackFormFragment,
) : BaseQuickAdapter.OnItemChildClickListener<FeedbackEvidenceItemBean> {
    override fun onItemClick(adapter: BaseQuickAdapter<FeedbackEvidenceItemBean, *>, view: View, position: Int) {
        // A position with no item returns early and leaves the list unchanged.
        val item = this.adapter.getItem(position) ?: return
        val evidenceList = fragment.viewModel().evidenceList
        // Works on a copy of the held list; a null value counts as an empty list.
        val currentEvidenceList = evidenceList.value?.toMutableList() ?: ArrayList()
        // Only the first equal entry is removed; if none matches, the same contents are written
        // back.
        currentEvidenceList.remove(item)
        evidenceList.value = currentEvidenceList
    }
}
