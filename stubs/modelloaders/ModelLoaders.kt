// Stand-in for a Glide model-loader factory whose loader wraps the GlideUrl loader (UrlLoader,
// HttpUriLoader and UrlUriLoader are all built this way; which one is not known here):
// WrappingLoaderFactory.build makes a WrappingLoader around MultiModelLoaderFactory's GlideUrl loader.
package modelloaders

import com.bumptech.glide.load.model.MultiModelLoaderFactory

interface WrappingLoaderFactory {
    fun build(multiFactory: MultiModelLoaderFactory): WrappingLoader
}

/** Loads through [wrapped], the loader for the model it was built with. */
class WrappingLoader(@JvmField val wrapped: Any?, @JvmField val kind: Int)
