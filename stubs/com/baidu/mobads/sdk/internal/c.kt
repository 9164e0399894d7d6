// Stand-in for a Baidu ad SDK settings store (obfuscated there; the SDK is not served): a() is the
// store, a(namespace) one entry, and its a() the value. Nothing sets values here, so each is null.
package com.baidu.mobads.sdk.internal

class c private constructor() {
    private val values = HashMap<String, Any?>()

    class Entry(private val value: Any?) {
        fun a(): Any? = value
    }

    fun a(namespace: String): Entry = Entry(values[namespace])

    companion object {
        private val store = c()

        @JvmStatic
        fun a(): c = store
    }
}
