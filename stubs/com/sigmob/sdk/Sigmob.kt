// Stand-in for the Sigmob SDK's entry class (the ad SDK is not served): c and g are internal
// callbacks of its merged lambdas; no SDK state exists here, so they change nothing.
package com.sigmob.sdk

object Sigmob {
    @JvmStatic
    fun c(extra: Any?) {
    }

    @JvmStatic
    fun g(state: Boolean) {
    }
}
