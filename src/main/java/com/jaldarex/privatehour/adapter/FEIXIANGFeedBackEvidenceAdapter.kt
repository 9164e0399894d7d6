/*
 * Shows feedback attachments as thumbnails behind a fixed leading entry: the items getter prepends
 * a placeholder, position 0 binds as that entry, and every later position loads its attachment URI
 * as a bitmap.
 */
package com.jaldarex.privatehour.adapter

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import app.cover.ImageLoadCallback
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.FeedbackEvidenceItemBean
import com.jaldarex.privatehour.utils.CommonUtils

class FEIXIANGFeedBackEvidenceAdapter :
    BaseQuickAdapter<FeedbackEvidenceItemBean, QuickViewHolder>() {

    // The first position always holds the placeholder entry
    override var items: List<FeedbackEvidenceItemBean>
        get() = ArrayList(super.items).apply {
            // A fresh copy is built on every read, so the stored list never holds the placeholder:
            // two stored attachments read back as three entries, and edits to the returned list do
            // not reach the stored one.
            add(0, FeedbackEvidenceItemBean(Uri.EMPTY, FeedbackEvidenceItemBean.EvidenceType.IMAGE))
        }
        set(value) {
            super.items = value
        }

    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: FeedbackEvidenceItemBean?
    ) {
        item?.let {
            // Both branches set all three views because holders are reused across positions; the
            // placeholder's empty URI is never loaded.
            if (position == 0) {
                CommonUtils.setViewVisible(holder.getView(R.id.firstItem))
                holder.getView<View>(R.id.cancel).setVisibility(View.INVISIBLE)
                holder.getView<View>(R.id.thumbnailIv).setVisibility(View.INVISIBLE)
            } else {
                holder.getView<View>(R.id.firstItem).setVisibility(View.INVISIBLE)
                CommonUtils.setViewVisible(holder.getView(R.id.cancel))
                CommonUtils.setViewVisible(holder.getView(R.id.thumbnailIv))
                Glide.with(context).asBitmap().load(item.uri).into(
                    ImageLoadCallback(
                        holder, 5
                    )
                )
            }
        }

    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_feedback_evidence, parent)
    }
}
