/*
 * Glide listener bound to one HotVideoInfo. A successful load sets its isCoverImageReady flag, a
 * failed load leaves the flag as it is, and both callbacks return false so Glide still updates the
 * target as usual.
 */
package app.cover

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jaldarex.privatehour.bean.HotVideoInfo

/**
 * 文件功能说明：
 * 视频封面的监听类，一个视频对应一个监听类，加载成功后，将视频的isCoverImageReady属性改为true
 */
class CoverReadyListener(private val video: HotVideoInfo) : RequestListener<Drawable> {
    /**
     * 封面加载成功后更新视频资源状态
     * @param resource 加载的封面资源
     * @param dataSource 数据源类型
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {

        // 标记视频封面图已准备就绪
        video.isCoverImageReady = true
        // Returning true would stop Glide from setting the drawable on the target.
        return false
    }

    /**
     * 封面加载失败时的回调（未实现具体逻辑）
     * @param target 加载目标
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // The flag is never cleared here, so a cover that loaded once stays marked ready.
        return false
    }
}
