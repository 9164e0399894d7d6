package app.common

import app.cover.CoverRequestOptions
import com.bumptech.glide.load.model.GlideUrl

/**
 * A cover to load by URL whose cache key also holds its options, so the same URL with other
 * options is cached apart. Glide loads it as the URL it extends.
 */
class SignatureKey(val url: String, val options: CoverRequestOptions) : GlideUrl(url) {
    override fun getCacheKey(): String = "$url#${options.kind}"

    override fun equals(other: Any?): Boolean =
        other is SignatureKey && other.url == url && other.options == options

    override fun hashCode(): Int = 31 * url.hashCode() + options.hashCode()

    override fun toString(): String = "SignatureKey(url=$url, options=$options)"
}
