// Stand-in for the bytedance SDK's logger (obfuscated there; not served): ji logs a throwable.
package com.bytedance.sdk.component.utils

import android.util.Log

object j {
    @JvmStatic
    fun ji(t: Throwable) {
        Log.w("bytedance", t)
    }
}
