/*
 * Lists media entries of several kinds in one list, choosing a layout for each view type and
 * filling it by kind. getItemViewType, onCreateViewHolder and onBindViewHolder all use the
 * entity's ItemType() value, so the views looked up in a branch must exist in the layout chosen
 * for that type. Audio rows show folder, name and duration, document and text rows show an icon,
 * name and size, and every other type shares the video layout with a thumbnail. Every row ends
 * with a selection icon.
 */
package com.jaldarex.privatehour.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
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

class FEIXIANGMediaAdapter : BaseQuickAdapter<MediaEntity, QuickViewHolder>() {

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
                        holder.getView<AppCompatTextView>(R.id.tvTypeName).text = entity.bucket
                        holder.getView<AppCompatTextView>(R.id.nameTv).text = entity.name
                        // The duration is divided by 1000 before formatting, so a stored 90000
                        // becomes 90.
                        holder.getView<AppCompatTextView>(R.id.timeTv).text =
                            TimeFormatter.formatDuration(entity.duration / 1000)
                    }

                    MediaEntityType.DOC.value, MediaEntityType.TXT.value -> {
                        holder.getView<AppCompatImageView>(R.id.image_item_doc).also {
                            // Checks entity.type rather than the view type to choose between the
                            // PDF and text icons.
                            if (entity.type == MediaEntityType.DOC.value) {
                                it.setImageResource(R.drawable.ic_doc_pdf)
                            } else if (entity.type == MediaEntityType.TXT.value) {
                                it.setImageResource(R.drawable.ic_doc_txt)
                            }
                        }
                        holder.getView<AppCompatTextView>(R.id.nameTv).text = entity.name
                        // The raw size value goes into the time field as plain digits, with no
                        // unit formatting.
                        holder.getView<AppCompatTextView>(R.id.timeTv).text =
                            entity.size.toString()

                    }

                    else -> {
                        // Only the video type gets a duration; every other type in this branch
                        // hides the duration view.
                        if (entity.type == MediaEntityType.VIDEO.value) {
                            holder.getView<TextView>(R.id.durationTv).text =
                                TimeFormatter.formatDuration(entity.duration / 1000)
                        } else {
                            CommonUtils.setViewGone(holder.getView(R.id.durationTv))
                        }

                        holder.getView<ImageView>(R.id.thumbnailIv).also {
                            // Images load straight from the original URI; other types decode a
                            // bitmap at a 640x480 target size and hand it to ImageLoadCallback
                            // instead of binding the view directly.
                            if (entity.type == MediaEntityType.IMAGE.value) {
                                Glide.with(context).load(entity.originalUri.toUri()).into(it)
                            } else {
                                Glide.with(context).asBitmap()
                                    .load(entity.originalUri.toUri()).override(640, 480).into(
                                        ImageLoadCallback(
                                            it, 0
                                        )
                                    )
                            }
                        }

                    }
                }
                holder.getView<ImageView>(R.id.selectIv).also {
                    // Applied to every type, so a reused holder shows the current selection.
                    if (entity.select) {
                        it.setImageResource(R.drawable.ic_select)
                    } else {
                        it.setImageResource(R.drawable.ic_select_un)
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        // Any type other than audio, document or text falls to the video layout, so no view type
        // is rejected here.
        when (viewType) {
            MediaEntityType.AUDIO.value -> {
                return QuickViewHolder(R.layout.item_medio_folders_audio, parent)
            }

            MediaEntityType.DOC.value, MediaEntityType.TXT.value -> {
                return QuickViewHolder(R.layout.item_import_doc, parent)
            }

            else -> {
                return QuickViewHolder(R.layout.item_video, parent)
            }

        }

    }

}
