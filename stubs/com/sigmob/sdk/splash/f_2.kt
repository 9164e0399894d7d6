// Stand-in for a Sigmob SDK splash internal (obfuscated there; the ad SDK is not served): its
// extra-value hook has no splash ad to update here.
package com.sigmob.sdk.splash

object f_2 {
    @JvmStatic
    fun n(extra: Any?) {
    }
}
