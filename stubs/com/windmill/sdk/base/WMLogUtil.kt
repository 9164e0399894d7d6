// Stand-in for the WindMill SDK's logger (the ad SDK is not served).
package com.windmill.sdk.base

import android.util.Log

object WMLogUtil {
    @JvmStatic
    fun d(tag: String?, message: String?) {
        Log.d(tag ?: "WindMill", message ?: "")
    }
}
