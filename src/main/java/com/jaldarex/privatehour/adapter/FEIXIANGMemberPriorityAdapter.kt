/*
 * Shows a list of strings, one per row, each as the text of an inflated TextView; ListAdapter
 * diffs each submitted list so only changed rows rebind.
 */
package com.jaldarex.privatehour.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jaldarex.privatehour.R

/** Member benefits on the pay pages: one line of text a row. [style] is the pay page's style. */
class FEIXIANGMemberPriorityAdapter(val style: Int = 0) :
    ListAdapter<String, FEIXIANGMemberPriorityAdapter.Holder>(object : DiffUtil.ItemCallback<String>() {
        /**
         * Strings carry no id, so identity is plain equality: an edited line counts as a removal
         * plus an insertion, not as an update.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    // The root of item_member_priority must be a TextView, or this cast throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_member_priority, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = getItem(position)
    }
}
