/*
 * Shows hot-video entries as cards labelled by their 1-based position, each covered with its
 * item's cover image loaded through Glide.
 */
package com.jaldarex.privatehour.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.HotVideoInfo

/**
 * 首页热门榜单入口：每一项的位置就是榜单入口号
 */
class MainHotVideoEntryAdapter : BaseQuickAdapter<HotVideoInfo, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: HotVideoInfo?) {
        // The label comes from the position, not the item: position 0 shows 榜单1 and position 4
        // shows 榜单5.
        holder.getView<TextView>(R.id.tvHotEntryName).text = "榜单${position + 1}"
        // A null item keeps its label but gets no cover load.
        item?.let {
            Glide.with(context).load(it.coverUrl).into(holder.getView<ImageView>(R.id.ivHotEntryCover))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_main_hot_video_entry, parent)
    }
}
