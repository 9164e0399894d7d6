/*
 * Binds MediaEntity items to preview tiles. A video tile shows its duration and any other type
 * shows its name. Every tile shows a Glide thumbnail of the private copy and reports clicks to the
 * MediaPreviewListener.
 */
package com.jaldarex.privatehour.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.MediaEntity
import com.jaldarex.privatehour.bean.MediaEntityType
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGMediaPreviewActivity
import com.jaldarex.privatehour.impl.PDFUtilsInterface
import com.jaldarex.privatehour.utils.MediaPreviewListener
import com.jaldarex.privatehour.utils.TimeFormatter

/**
 * Hidden media of a folder as preview tiles; a click goes to [listener]. [pdfUtils] is the
 * optional PDF support, null when the app has none.
 */
class VideoPreviewAdapter(
    val activity: FEIXIANGMediaPreviewActivity,
    val pdfUtils: PDFUtilsInterface?,
    private val listener: MediaPreviewListener,
) : BaseQuickAdapter<MediaEntity, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MediaEntity?) {
        // A null item leaves the recycled tile as it was last bound.
        item ?: return
        holder.getView<TextView>(R.id.durationTv).text =
            if (item.type == MediaEntityType.VIDEO.value) TimeFormatter.formatDuration(item.duration / 1000) else item.name
        // destinationUri is parsed into a Uri, so the thumbnail comes from the hidden copy, not
        // the original.
        Glide.with(context).load(item.destinationUri.toUri()).into(holder.getView<ImageView>(R.id.thumbnailIv))
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_video, parent)
}
