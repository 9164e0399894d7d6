// Stand-in for Coil's NetworkObserver (internal there).
package coilinternal

interface NetworkObserver {
    fun isOnline(): Boolean
    fun shutdown()
}
