package app.cover

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import imageload.ImageLoadListener
import imagetarget.ImageTarget

//空封面监听器,不进行任何操作
class EmptyCoverListener : ImageLoadListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: ImageTarget<Drawable>,
        dataSource: DataSource
    ) {
    }

    override fun onLoadCleared(target: ImageTarget<Drawable>) {
    }

}
