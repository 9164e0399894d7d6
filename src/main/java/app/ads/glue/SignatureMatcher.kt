package app.ads.glue

/**
 * A package signing certificate, compared by its bytes (MultiCallback.matchSignature).
 */
abstract class SignatureMatcher(private val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean = other is SignatureMatcher && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()
}

/** The certificate read from a package. */
class SignatureValue(bytes: ByteArray) : SignatureMatcher(bytes)

/**
 * The certificates MultiCallback.isTrustedPackage accepts. None is known to this build, so no
 * package is trusted.
 */
object DateFormatFactory {
    @JvmField
    val knownSignatures: Array<SignatureMatcher> = arrayOf()
}
