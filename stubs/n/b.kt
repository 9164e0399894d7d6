// Stand-in for an SDK-internal interface under R8's short name, known only from the members that
// MultiCallback implements.
package n

import android.content.Context
import android.graphics.Bitmap

interface b {
    fun isEmpty(): Boolean
    fun j(): y.a_2
    fun x(context: Context, bitmap: Bitmap, f: Float): Boolean
    fun l(bitmap: Bitmap, other: Bitmap)
}
