/*
 * The row count is the message list plus the pending pictures. A position below currentList.size
 * binds a message; any later position binds pics[position - count]. Pending pictures take the
 * user's side and colour. A row shows either a picture or text, never both. Messages are diffed by
 * DIFF, while a change to pics redraws every row.
 */
package com.jaldarex.privatehour.adapter

import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.feature.mine.feedback.FEIXIANGChatDataBean

/**
 * Session chat rows: the user's messages on the right, the service's on the left, text or picture.
 * pics are pictures still being sent; they follow the messages as the user's rows.
 */
class FEIXIANGChatAdapter : ListAdapter<FEIXIANGChatDataBean, FEIXIANGChatAdapter.ChatHolder>(DIFF) {

    var pics: List<Uri> = listOf()
        set(value) {
            field = value
            // The pending rows sit outside the diffed list, so the diff cannot see them and a full
            // refresh is needed.
            notifyDataSetChanged()
        }

    class ChatHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw if the row layout lacks this view.
         */
        val content: TextView = view.findViewById<TextView>(R.id.chatContentTv)!!
        val picture: ImageView = view.findViewById<ImageView>(R.id.chatPicIv)!!
    }

    /**
     * For example, 5 messages and 2 pending pictures give 7 rows.
     */
    override fun getItemCount() = super.getItemCount() + pics.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChatHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_chat, parent, false))

    override fun onBindViewHolder(holder: ChatHolder, position: Int) {
        val count = currentList.size
        val item = if (position < count) getItem(position) else null
        // A message uses its imageUrl unless it is null or empty. With 5 messages, position 6
        // takes pics[1]. A null picture means the row shows text.
        val picture: Any? = if (item != null) item.imageUrl?.takeIf { it.isNotEmpty() } else pics[position - count]
        (holder.itemView as LinearLayout).gravity = if (item == null || item.mine) Gravity.END else Gravity.START
        holder.content.setBackgroundResource(if (item == null || item.mine) R.color.c_BA22E3 else R.color.c_mine_card)
        if (picture != null) {
            holder.content.visibility = View.GONE
            holder.picture.visibility = View.VISIBLE
            Glide.with(holder.picture).load(picture).into(holder.picture)
        } else {
            holder.picture.visibility = View.GONE
            holder.content.visibility = View.VISIBLE
            // Only messages reach this branch with text. Both visibilities are set each time
            // because holders are reused.
            holder.content.text = item?.content
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<FEIXIANGChatDataBean>() {
            // Rows count as the same item when time and side match, so two messages from one side
            // with equal time are treated as one row.
            override fun areItemsTheSame(oldItem: FEIXIANGChatDataBean, newItem: FEIXIANGChatDataBean) =
                oldItem.time == newItem.time && oldItem.mine == newItem.mine

            override fun areContentsTheSame(oldItem: FEIXIANGChatDataBean, newItem: FEIXIANGChatDataBean) = oldItem == newItem
        }
    }
}
