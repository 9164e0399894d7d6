// Stand-in for Glide's VideoDecoder.MediaInitializer (n_2: w = initializeExtractor, D =
// initialize retriever; E_2 the second interface) and its ByteBuffer data source (D_2) under R8's
// short names.
package U

import android.media.MediaDataSource
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import java.nio.ByteBuffer

interface n_2 {
    fun w(extractor: MediaExtractor, obj: Any)
    fun D(mediaMetadataRetriever: MediaMetadataRetriever, obj: Any?)
}

interface E_2

/** Reads media from a ByteBuffer. */
class D_2(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, out: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        val src = buffer.duplicate()
        src.position(position.toInt())
        val n = minOf(size, src.remaining())
        src.get(out, offset, n)
        return n
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
