// Stand-in for the WindMill SDK's interstitial view (the ad SDK is not served): a() is its context.
package com.windmill.sdk.widget

import android.content.Context
import android.widget.FrameLayout

open class InterstitialBaseView(context: Context) : FrameLayout(context) {
    fun a(): Context = context
}
