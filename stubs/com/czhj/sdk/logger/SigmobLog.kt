// Stand-in for the Sigmob SDK's logger (the ad SDK is not served).
package com.czhj.sdk.logger

import android.util.Log

object SigmobLog {
    @JvmStatic
    fun e(message: String?) {
        Log.e("sigmob", message ?: "")
    }

    @JvmStatic
    fun i(message: String?) {
        Log.i("sigmob", message ?: "")
    }
}
