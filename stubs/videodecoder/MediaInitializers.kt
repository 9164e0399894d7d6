// Stand-in for Glide's VideoDecoder.MediaInitializer (package-private there): how a media source is
// handed to the extractor and to the metadata retriever; and the ByteBuffer media source of its
// ByteBuffer initializer.
package videodecoder

import android.media.MediaDataSource
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import java.nio.ByteBuffer

interface MediaInitializer<T> {
    fun initializeExtractor(extractor: MediaExtractor, source: T)
    fun initializeRetriever(retriever: MediaMetadataRetriever, source: T)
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
