package adbean

/**
 * An ad load or show error of the jinshida ad layer. The SDK listeners build it code first, the
 * helper message first; both forms give the same error.
 */
data class AdError(@JvmField val message: String, @JvmField val code: Int) {
    constructor(code: Int, message: String) : this(message, code)
}
