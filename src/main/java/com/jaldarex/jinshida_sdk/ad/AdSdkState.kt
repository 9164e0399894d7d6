package com.jaldarex.jinshida_sdk.ad

/**
 * Whether the ad SDK was started; AdHelper can only be created after that.
 */
object AdSdkState {
    @JvmStatic
    var isInitialized: Boolean = false
}
