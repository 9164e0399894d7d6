// Stand-in for a bytedance crash SDK (npth) session record (obfuscated there; not served): ji gives
// its id.
package com.bytedance.ji.s

class gi(private val id: String?) {
    fun ji(): String? = id

    override fun toString(): String = id ?: ""
}
