package com.jaldarex.privatehour

import app.ads.InterstitialAdManager
import com.google.gson.JsonArray
import com.jaldarex.privatehour.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @Test
    fun firstStartShowsThePrivacyAgreement() {
        val app = AppDriver().launch()
        assertEquals(FEIXIANGStartupActivity::class.java, app.top!!.javaClass)
        assertNotNull(app.find("submitTv"))
        assertNotNull(app.find("cancelTv"))
    }

    /** The server's config turns on the start entry's pay page (stubs/jsdapp/data/config.json); closing it leads on to main. */
    @Test
    fun agreeRunsTheStartThroughThePayPageToTheMainScreen() {
        val app = AppDriver().launch()
        app.play("click:submitTv").settle(9_000)
        assertTrue(PreferenceUtils.getBoolean("KEY_PRIVACY_AGREE", false))
        assertTrue(app.top!!.javaClass.simpleName.startsWith("RUYUESubPay"))
        app.play("back").settle(9_000)
        assertEquals(FEIXIANGMainActivity::class.java, app.top!!.javaClass)
    }

    /** An ad style with an app id but no ad ids no longer stops the start: main is reached and the slots read as empty. */
    @Test
    fun adStyleWithNoAdIdsStillStarts() {
        AppDriver.serveData { it["ad_style"].asJsonObject.add("ad_id", JsonArray()) }
        try {
            AppDriver().toMain()
            assertEquals("", InterstitialAdManager.getAdId(0))
        } finally {
            AppDriver.servedDataDone()
        }
    }

    @Test
    fun refuseClosesTheApp() {
        val app = AppDriver().launch()
        app.play("click:cancelTv")
        assertNull(app.top)
    }

    @Test
    fun laterStartSkipsTheAgreement() {
        PreferenceUtils.put(true, "KEY_PRIVACY_AGREE")
        val app = AppDriver().launch()
        assertNull(app.find("submitTv"))
        app.settle(9_000)
        assertTrue(app.top!!.javaClass.simpleName.startsWith("RUYUESubPay"))
    }
}
