// Stand-in for kotlinx.serialization's string writer (JsonToStringWriter, internal there): a
// growable char buffer. d is the buffer, c_3 the length written, i appends, e makes room.
package Z

class a_2 {
    @JvmField
    var d: Any = CharArray(128)

    @JvmField
    var c_3: Int = 0

    /** Appends text. */
    fun i(text: String) {
        e(c_3, text.length)
        text.toCharArray(d as CharArray, c_3, 0, text.length)
        c_3 += text.length
    }

    /** Makes room for additional chars after oldSize; returns oldSize. */
    fun e(oldSize: Int, additional: Int): Int {
        val buffer = d as CharArray
        val needed = oldSize + additional
        if (buffer.size < needed) d = buffer.copyOf(maxOf(needed, buffer.size * 2))
        return oldSize
    }

    override fun toString(): String = String(d as CharArray, 0, c_3)
}
