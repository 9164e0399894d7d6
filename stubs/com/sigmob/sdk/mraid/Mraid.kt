// Stand-ins for Sigmob SDK internals (obfuscated there; the ad SDK is not served): an MRAID bridge
// (a_2) and its command (c). No ad content runs here, so a command goes nowhere.
package com.sigmob.sdk.mraid

class c

class a_2 {
    companion object {
        @JvmStatic
        fun c(bridge: a_2, command: String?, target: c?) {
        }
    }
}
