// Stand-in for an SDK-internal interface under R8's short name, known only from the members that
// MultiCallback implements.
package i0

interface c {
    fun h(f: Float): Boolean
    fun p(): Float
    fun C(): Float
    fun k(f: Float): Boolean
}
