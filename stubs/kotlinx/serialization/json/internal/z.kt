// Stand-in for kotlinx.serialization's JSON escape tables (internal there). b marks each char
// below 128: 0 copy as is, 1 replace with a[c], any other value write a backslash and that char.
package kotlinx.serialization.json.internal

object z {
    @JvmField
    val a: Array<String?> = arrayOfNulls(93)

    @JvmField
    val b: ByteArray = ByteArray(93)

    init {
        for (c in 0 until 0x20) {
            a[c] = "\\u" + String.format("%04x", c)
            b[c] = 1
        }
        for ((c, short) in listOf('\b' to 'b', '\t' to 't', '\n' to 'n', '\u000c' to 'f', '\r' to 'r', '"' to '"', '\\' to '\\')) {
            a[c.code] = "\\" + short
            b[c.code] = short.code.toByte()
        }
    }
}
