// Stand-in for a Pangle (bytedance) screen helper (obfuscated there; the ad SDK is not served):
// gi turns dp into whole pixels.
package com.bytedance.sdk.openadsdk.core.x

import android.content.Context

object x_2 {
    @JvmStatic
    fun gi(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
