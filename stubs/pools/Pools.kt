// Stand-ins for Glide's bitmap-pool internals (package-private there): a pooled key and one group
// of GroupedLinkedMap's circular list.
package pools

interface Poolable {
    fun offer()
}

class LinkedEntry<K, V>(@JvmField val key: K?) {
    @JvmField
    var values: MutableList<V>? = null

    @JvmField
    var next: LinkedEntry<K, V> = this

    @JvmField
    var prev: LinkedEntry<K, V> = this
}
