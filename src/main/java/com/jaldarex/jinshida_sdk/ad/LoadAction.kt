package com.jaldarex.jinshida_sdk.ad

import android.app.Activity

/**
 * Loads the next ad after one was closed: kind 0 the reward ad, kind 1 the interstitial.
 */
class LoadAction(private val helper: AdHelper, private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> helper.loadRewardAd(activity)
            else -> helper.loadInterstitialAd(activity)
        }
    }
}
