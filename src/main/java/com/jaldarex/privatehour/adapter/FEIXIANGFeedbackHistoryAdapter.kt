/*
 * Each row shows a problem type, the feedback text and the time. The type's description is found
 * by matching issueType against the FeedbackProblemType ids, and is empty when no id matches. The
 * time is formatted as yyyy-MM-dd HH:mm in the default locale.
 */
package com.jaldarex.privatehour.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.FeedbackHistory
import com.jaldarex.privatehour.bean.FeedbackProblemType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Feedback posted earlier: its problem type, text and time.
 */
class FEIXIANGFeedbackHistoryAdapter : BaseQuickAdapter<FeedbackHistory, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FeedbackHistory?) {
        // A null item returns early, so a reused row keeps whatever text it showed before.
        item ?: return
        holder.setText(R.id.historyTypeTv, FeedbackProblemType.entries.find { it.id == item.issueType }?.description ?: "")
        holder.setText(R.id.historyContentTv, item.content)
        // Date reads time as epoch milliseconds. A new formatter is built on each bind.
        holder.setText(R.id.historyTimeTv, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.time)))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_feedback_history, parent)
}
