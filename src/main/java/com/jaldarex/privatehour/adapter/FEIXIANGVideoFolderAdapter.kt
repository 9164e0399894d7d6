/*
 * Lists folder contents of mixed media kinds, each kind with its own layout. The view type comes
 * from ItemType(), and onCreateViewHolder maps the audio, document, text, video, image and folder
 * types to three layouts, throwing for any other type. onBindViewHolder fills the views for that
 * type, then sets the selection icon and the name on every row, so all three layouts need selectIv
 * and nameTv views. Thumbnails load from the destination URI.
 */
package com.jaldarex.privatehour.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toUri
import app.cover.ImageLoadCallback
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.MediaEntity
import com.jaldarex.privatehour.bean.MediaEntityType
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.TimeFormatter

class FEIXIANGVideoFolderAdapter : BaseQuickAdapter<MediaEntity, QuickViewHolder>() {

    override fun getItemViewType(position: Int, list: List<MediaEntity>): Int {
        return list[position].ItemType()

    }

    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: MediaEntity?
    ) {
        item?.let { entity ->

            entity.ItemType().let { viewType ->

                when (viewType) {
                    MediaEntityType.AUDIO.value -> {
                        // Audio rows show only the formatted date here; the name is filled in
                        // after the branch.
                        holder.getView<TextView>(R.id.timeTv).text =
                            TimeFormatter.formatDateTime(entity.date)

                    }

                    MediaEntityType.DOC.value, MediaEntityType.TXT.value -> {
                        // Shows the text before the first dot: "report.v2.pdf" gives "report", and a
                        // name without a dot shows whole. The full name still goes to nameTv below.
                        holder.getView<AppCompatTextView>(R.id.onlyName).text =
                            entity.name.substringBefore(".")
                        // The date goes to tvFormat, while the shortened name and the full name go
                        // to onlyName and nameTv.
                        holder.getView<AppCompatTextView>(R.id.tvFormat).text =
                            TimeFormatter.formatDateTime(entity.date)

                    }

                    else -> {
                        val thumbnailIv = holder.getView<ImageView>(R.id.thumbnailIv)
                        val playIc = holder.getView<ImageView>(R.id.playIv)
                        val folderIc = holder.getView<ImageView>(R.id.folderIc)

                        // Type 2 shows only the folder icon, type 0 shows the thumbnail without
                        // the play icon, and any other type shows the thumbnail with the play
                        // icon. Each case sets all three icons because holders are reused between
                        // rows.
                        if (entity.type == 2) {
                            CommonUtils.setViewVisible(folderIc)
                            thumbnailIv.visibility = View.INVISIBLE
                            playIc.visibility = View.INVISIBLE
                        } else if (entity.type == 0) {
                            playIc.visibility = View.INVISIBLE
                            folderIc.visibility = View.INVISIBLE
                            CommonUtils.setViewVisible(thumbnailIv)
                            // Decoded at a 640x480 target size and delivered to ImageLoadCallback
                            // rather than set on the view directly.
                            Glide.with(context).asBitmap()
                                .load(entity.destinationUri.toUri()).override(640, 480)
                                .into(ImageLoadCallback(thumbnailIv, 1))
                        } else {
                            folderIc.visibility = View.INVISIBLE
                            CommonUtils.setViewVisible(thumbnailIv)
                            CommonUtils.setViewVisible(playIc)
                            Glide.with(context).asBitmap()
                                .load(entity.destinationUri.toUri()).override(640, 480)
                                .into(ImageLoadCallback(thumbnailIv, 2))
                        }

                        holder.getView<TextView>(R.id.timeTv).text =
                            TimeFormatter.formatDateTime(entity.date)
                    }
                }

                // Runs after every branch, so all types get the current selection icon.
                holder.getView<ImageView>(R.id.selectIv).also {

                    if (entity.select) {
                        it.setImageResource(R.drawable.ic_select)
                    } else {
                        it.setImageResource(R.drawable.ic_select_un)

                    }
                }

                // Set for every type, including document rows, which also show the shortened name
                // in onlyName.
                holder.getView<TextView>(R.id.nameTv).text = entity.name
            }

        }

    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        // The six accepted types map to three layouts, and an ItemType() outside them throws here
        // when the holder is created, so a new media type must be added here before it can be
        // shown.
        if (viewType == MediaEntityType.AUDIO.value) return QuickViewHolder(
            R.layout.item_medio_folders_audio, parent
        )
        else if (viewType == MediaEntityType.VIDEO.value || viewType == MediaEntityType.IMAGE.value || viewType == MediaEntityType.FOLDER.value) return QuickViewHolder(
            R.layout.item_media_folder, parent
        )
        else if (viewType == MediaEntityType.DOC.value || viewType == MediaEntityType.TXT.value) return QuickViewHolder(
            R.layout.item_read, parent
        )
        else {
            throw IllegalArgumentException("Unknown view type: ${viewType}")

        }
    }


}
