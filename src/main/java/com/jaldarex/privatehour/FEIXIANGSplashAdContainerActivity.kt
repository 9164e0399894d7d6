package com.jaldarex.privatehour

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import app.common.AdGlobals

/** Shows a ready splash ad when the app comes back from the background, then closes. */
class FEIXIANGSplashAdContainerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        val adHelper = AdGlobals.adHelper
        if (adHelper == null) {
            finish()
            return
        }
        adHelper.showSplashAd(container, SplashAdListener(this, 1))
    }
}
