// Stand-in for kotlinx.serialization's JSON escape tables (internal there). ESCAPE_MARKERS marks
// each char below 93: 0 copy as is, 1 replace with ESCAPE_STRINGS[c], any other value write a
// backslash and that char.
package jsonwriter

object StringOps {
    @JvmField
    val ESCAPE_STRINGS: Array<String?> = arrayOfNulls(93)

    @JvmField
    val ESCAPE_MARKERS: ByteArray = ByteArray(93)

    init {
        for (c in 0 until 0x20) {
            ESCAPE_STRINGS[c] = "\\u" + String.format("%04x", c)
            ESCAPE_MARKERS[c] = 1
        }
        for ((c, short) in listOf('\b' to 'b', '\t' to 't', '\n' to 'n', '\u000c' to 'f', '\r' to 'r', '"' to '"', '\\' to '\\')) {
            ESCAPE_STRINGS[c.code] = "\\" + short
            ESCAPE_MARKERS[c.code] = short.code.toByte()
        }
    }
}
