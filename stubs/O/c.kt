// Stand-in for Glide's BitmapPool under R8's short name: the members MultiCallback's no-pool role
// implements (B get, c getDirty, d put, a trimMemory, s put-into-pool).
package O

import android.graphics.Bitmap

interface c {
    fun B(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun c(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun d(bitmap: Bitmap)
    fun a(i: Int)
    fun s(pool: c, bitmap: Bitmap?)
}
