// Stand-in for Coil's NetworkObserver (internal there) under R8's short name: v = isOnline.
package coil.network

interface e {
    fun v(): Boolean
    fun shutdown()
}
