// Stand-in for Glide's VideoDecoder.MediaInitializer (package-private there) and the ByteBuffer
// media source of its ByteBuffer initializer.
package videodecoder

import android.media.MediaDataSource
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import java.nio.ByteBuffer

interface MediaInitializer {
    fun initializeExtractor(extractor: MediaExtractor, obj: Any)
    fun initializeRetriever(mediaMetadataRetriever: MediaMetadataRetriever, obj: Any?)
}

/** Reads media from a ByteBuffer. */
class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {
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
