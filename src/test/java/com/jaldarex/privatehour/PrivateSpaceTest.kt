package com.jaldarex.privatehour

import app.ads.InterstitialAdManager
import app.ads.AdEventListener
import com.jaldarex.privatehour.feature.home.FEIXIANGPrivateVideoActivity
import com.jaldarex.privatehour.feature.home.private_space.PrivateSpaceActivity
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.windmill.sdk.WindMillAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The private space from the main screen's bottom bar, its private video screen, what the private
 * space does with the result that screen returns, and the private-space pay tab.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceTest {

    /** On the private video screen, past the private space's VIP offer (closed by its button). */
    private fun privateVideo(): AppDriver {
        val app = AppDriver().toMain()
        app.play("click:navigation_diary")
        assertEquals(PrivateSpaceActivity::class.java, app.top!!.javaClass)
        app.play("click:tvPSOpenVip")
        assertNull(app.find("tvPSOpenVip"))
        app.play("click:tvPrivateSpaceEnter").settle(2_000)
        assertEquals(FEIXIANGPrivateVideoActivity::class.java, app.top!!.javaClass)
        return app
    }

    @Test
    fun unlockStepAfterTheRewardAdReturnsToTheVipOffer() {
        val app = privateVideo()
        assertNotNull(app.find("tvPvLookAd"))
        app.play("click:cancel")
        // Step one plays the reward ad; the reward opens the unlock dialog of step two.
        app.play("click:btnStepOne").until { find("tvPvJieSuo") != null }
        app.play("click:tvPvJieSuo")
        assertEquals(PrivateSpaceActivity::class.java, app.top!!.javaClass)
        assertNotNull(app.find("tvPSOpenVip"))
    }

    @Test
    fun backFromThePrivateVideoRunsTheInterstitialChain() {
        val app = privateVideo()
        val closes = { ShadowLog.getLogsForTag("zhbad").count { it.msg == "插屏 关闭3333" } }
        app.settle(3_000)
        val before = closes()
        app.play("back")
        assertEquals(PrivateSpaceActivity::class.java, app.top!!.javaClass)
        assertNull(app.find("tvPSOpenVip"))
        app.until { closes() > before }
        assertTrue((InterstitialAdManager.dismissCallback as AdEventListener).slot == 24)
        assertEquals(before + 1, closes())
        // Back again: the preload after that round fails in every slot and dismisses the round
        // no second time.
        app.settle(2_000).play("click:tvPrivateSpaceEnter").settle(3_000)
        val shown = closes()
        WindMillAd.setFailNextLoads(Int.MAX_VALUE)
        try {
            app.play("back").until { closes() > shown }.settle(3_000)
        } finally {
            WindMillAd.setFailNextLoads(0)
        }
        assertEquals(shown + 1, closes())
    }

    @Test
    fun privateSpacePayTabPaysWithAlipayAndStaysUnpaidOnItsAnswer() {
        AppDriver.serveData { it.addProperty("private_space_pay", true) }
        try {
            val app = AppDriver().toMain()
            assertNull(app.find("navigation_diary"))
            app.play("click:navigation_wallpaper")
            app.play("click:btnPay").until { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("支付未完成，请重试", ShadowToast.getTextOfLatestToast())
            assertEquals(false, AdConfigUtil.vipStatus.value)
        } finally {
            AppDriver.servedDataDone()
        }
    }
}
