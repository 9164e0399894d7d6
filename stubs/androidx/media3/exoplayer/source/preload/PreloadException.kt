// Stand-in for media3's preload failure (media3 1.5 and later; the build uses 1.4.1).
package androidx.media3.exoplayer.source.preload

class PreloadException(message: String?, cause: Throwable?) : Exception(message, cause)
