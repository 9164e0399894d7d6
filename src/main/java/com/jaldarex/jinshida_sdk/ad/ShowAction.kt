package com.jaldarex.jinshida_sdk.ad

import android.app.Activity

/**
 * Runs when an interstitial is shown: records the time, so that a hot-start splash does not
 * follow it at once.
 */
class ShowAction(private val kind: Int, private val helper: AdHelper, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        helper.lastShowTime = System.currentTimeMillis()
    }
}
