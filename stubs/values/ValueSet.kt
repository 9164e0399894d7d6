// Stand-ins for bytedance mediation's value set and its builder (the SDK is not served): a set of
// values keyed by int.
package values

import android.util.SparseArray

interface ValueSet

class ValueSetBuilder(private val values: SparseArray<Any?>) {
    fun build(): ValueSet = object : ValueSet {
        override fun toString(): String = values.toString()
    }
}
