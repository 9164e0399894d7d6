package com.jaldarex.jinshida_sdk.ad

/**
 * Splash hooks: kind 0 when the splash is shown, kind 1 when it closes. Both record the time of
 * the last ad, which the hot start reads.
 */
class SplashAction(private val helper: AdHelper, private val kind: Int) : () -> Unit {
    override fun invoke() {
        helper.lastShowTime = System.currentTimeMillis()
    }
}
