/*
 * A Glide target that puts a loaded bitmap into one ImageView and shows the placeholder again when
 * the load is cleared.
 */
package app.cover

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jaldarex.privatehour.R

/**
 * 文件功能说明：
 * 缩略图加载目标，位图加载完成后显示到图片控件上；mode 只区分来源列表（5：反馈凭证的 thumbnailIv）
 */
class ImageLoadCallback(private val view: ImageView, private val mode: Int) : CustomTarget<Bitmap>() {

    /**
     * Binds to the holder's thumbnailIv, so the item layout must contain that id.
     */
    constructor(holder: QuickViewHolder, mode: Int) : this(holder.getView<ImageView>(R.id.thumbnailIv), mode)

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view.setImageBitmap(resource)
    }

    /**
     * Glide clears the target when the load is cancelled or its bitmap is freed. Showing the
     * placeholder keeps the view from drawing a recycled bitmap.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}
