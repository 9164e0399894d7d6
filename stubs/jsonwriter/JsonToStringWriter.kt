// Stand-in for kotlinx.serialization's JsonToStringWriter (internal there): a growable char
// buffer. array is the buffer, size the length written, write appends, ensureTotalCapacity makes
// room.
package jsonwriter

class JsonToStringWriter {
    @JvmField
    var array: CharArray = CharArray(128)

    @JvmField
    var size: Int = 0

    /** Appends text. */
    fun write(text: String) {
        ensureTotalCapacity(size, text.length)
        text.toCharArray(array, size, 0, text.length)
        size += text.length
    }

    /** Makes room for additional chars after oldSize; returns oldSize. */
    fun ensureTotalCapacity(oldSize: Int, additional: Int): Int {
        val needed = oldSize + additional
        if (array.size < needed) array = array.copyOf(maxOf(needed, array.size * 2))
        return oldSize
    }

    override fun toString(): String = String(array, 0, size)
}
