// Stand-in for Coil's StrongMemoryCache (h_2: b = get, u = set, a = trimMemory) and its cached
// value (b) under R8's short names.
package i

import android.graphics.Bitmap
import coil.memory.MemoryCache

class b

interface h_2 {
    fun b(key: MemoryCache.Key): b?
    fun u(key: MemoryCache.Key, bitmap: Bitmap, map: Map<*, *>, i: Int)
    fun a(i: Int)
}
