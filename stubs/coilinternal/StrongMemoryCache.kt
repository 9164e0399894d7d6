// Stand-in for Coil's StrongMemoryCache (internal there): get, set and trimMemory.
package coilinternal

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface StrongMemoryCache {
    fun get(key: MemoryCache.Key): MemoryCache.Value?
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<*, *>, size: Int)
    fun trimMemory(level: Int)
}
