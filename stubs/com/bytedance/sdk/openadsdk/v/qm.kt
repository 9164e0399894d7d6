// Stand-in for a Pangle (bytedance) value builder (obfuscated there; the ad SDK is not served): ji
// adds values in order, s gives them as a sparse array keyed by position.
package com.bytedance.sdk.openadsdk.v

import android.util.SparseArray

class qm {
    private val values = SparseArray<Any?>()

    fun ji(value: Int): qm = add(value)

    fun ji(value: Class<*>): qm = add(value)

    private fun add(value: Any?): qm {
        values.put(values.size(), value)
        return this
    }

    fun s(): SparseArray<*> = values

    companion object {
        @JvmStatic
        fun ji(): qm = qm()
    }
}
