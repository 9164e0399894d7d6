/*
 * Binds hot video entries to cover images loaded through Glide, using a key built from each cover
 * URL and one options object that the adapter shares.
 */
package com.jaldarex.privatehour.adapter

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import app.common.SignatureKey
import app.cover.CoverReadyListener
import app.cover.CoverRequestOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.HotVideoInfo

class FEIXIANGHotVideoPreviewAdapter : BaseQuickAdapter<HotVideoInfo, QuickViewHolder>() {




    /**
     * Created once per adapter and reused in every cover key, rather than rebuilt on each bind.
     */
    val coverOptions = CoverRequestOptions(0)


    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: HotVideoInfo?
    ) {
        item?.let {
            val coverKey = SignatureKey(
                item.coverUrl, coverOptions
            )
            // Logs the key on every bind, so scrolling writes one debug line per shown row.
            Log.d("HotVideoPreviewAdapter", "onBindViewHolder: $coverKey")
            Glide.with(context).load(coverKey).listener(CoverReadyListener(item))
                .into(holder.getView<ImageView>(R.id.iv_hot_video_cover))
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_hot_video_preview, parent)
    }
}
