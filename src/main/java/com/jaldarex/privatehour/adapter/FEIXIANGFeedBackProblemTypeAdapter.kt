/*
 * Selection is held as a position, with -1 meaning none. A tap does not change it: the click
 * listener reports the position and item, and the caller must call selectPosition. That call
 * redraws the old row and the new row, and binding highlights the row whose position equals the
 * selection.
 */
package com.jaldarex.privatehour.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.ProblemTypeItem

/**
 * Single-choice list of problem types: the selected row is highlighted; a tap reports its position.
 */
class FEIXIANGFeedBackProblemTypeAdapter : BaseQuickAdapter<ProblemTypeItem, QuickViewHolder>() {

    var clickListener: ((Int, ProblemTypeItem?) -> Unit)? = null
    private var selected = -1

    fun selectPosition(position: Int) {
        val old = selected
        selected = position
        // Nothing is refreshed for -1, the initial no-selection value.
        if (old >= 0) notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ProblemTypeItem?) {
        val text = holder.getView<TextView>(R.id.problemTypeTv)
        text.text = item?.type?.description
        text.isSelected = position == selected
        text.setBackgroundResource(if (position == selected) R.color.c_BA22E3 else R.color.c_mine_card)
        // The position is read when the click happens, so it stays correct after rows move. It can
        // be RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { clickListener?.invoke(holder.bindingAdapterPosition, item) }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_feedback_problem_type, parent)
}
