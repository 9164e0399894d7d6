// Stand-in for the Kuaishou ad SDK's logger (obfuscated there; the ad SDK is not served).
package com.kwad.sdk.core.d

import android.util.Log

object c {
    @JvmStatic
    fun d(tag: String?, message: String?) {
        Log.d(tag ?: "kwad", message ?: "")
    }
}
