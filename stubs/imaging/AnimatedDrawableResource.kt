// Stand-in for Glide's resource wrapper of an animated image drawable (private there).
package imaging

import android.graphics.drawable.AnimatedImageDrawable

class AnimatedDrawableResource(@JvmField val drawable: AnimatedImageDrawable, @JvmField val type: Int)
