// Stand-in for an SDK's listener registry: listeners by key.
package registries

class Registry {
    @JvmField
    val entries: MutableMap<Any?, Any?> = HashMap()
}
