// Stand-in for a WindMill SDK strategy internal (obfuscated there; the ad SDK is not served): its
// extra-value hooks have no strategy to update here.
package com.windmill.sdk.strategy

object s_2 {
    @JvmStatic
    fun c(extra: Any?) {
    }

    @JvmStatic
    fun d(extra: Any?) {
    }
}
