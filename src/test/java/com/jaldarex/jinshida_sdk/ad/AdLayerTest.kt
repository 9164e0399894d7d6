/*
 * Tests that drive AdHelper against the WindMill ad SDK and record every ad callback as a short
 * tag in events, so each test checks the exact order of callbacks. Before each test the SDK is
 * marked initialized. After each test the forced-failure count is cleared. The idleUntil helper
 * keeps the main looper running while background loads finish in real time.
 */
package com.jaldarex.jinshida_sdk.ad

import adbean.AdError
import adbean.AdEvent
import android.app.Activity
import android.os.Looper
import callback.AdDismissCallback
import com.jaldarex.privatehour.AdLoadRetryListener
import com.jaldarex.privatehour.FEIXIANGStartupActivity
import com.windmill.sdk.WindMillAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The reward wait of AdHelper.showRewardAd and the reload after a failed preload, through the
 * WindMill stand-in (told to fail by WindMillAd.setFailNextLoads).
 */
@RunWith(RobolectricTestRunner::class)
class AdLayerTest {
    /**
     * Each callback adds one tag in the order it fires. A failure tag also carries the error's
     * message, so a test can check which load error was passed through.
     */
    private val events = ArrayList<String>()
    private val recorder = object : AdDismissCallback {
        override fun onAdShow(event: AdEvent?) { events.add("show") }
        override fun onAdClicked(event: AdEvent?) { events.add("click") }
        override fun onAdFailed(error: AdError?) { events.add("failed:${error?.message}") }
        override fun onAdRewarded(event: AdEvent?) { events.add("reward") }
        override fun onDismissed() { events.add("dismissed") }
    }

    @Before
    fun start() {
        AdSdkState.isInitialized = true
    }

    @After
    fun clear() {
        // Resets the forced failures, so a test that fails every load (Int.MAX_VALUE) cannot make
        // the next test's loads fail.
        WindMillAd.setFailNextLoads(0)
    }

    /** Runs the main looper until [done] or [realMs] of wall time (the reward budget is wall time). */
    private fun idleUntil(realMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + realMs
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass moves the looper clock 50 ms and sleeps 5 ms of real time. The loop stops
            // at done or the deadline, whichever comes first, and the test's assertion then
            // catches a timeout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun rewardWaitsForTheLoadThenShowsRewardsAndCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdHelper("reward-slot", "interstitial-slot", "splash-slot", "flow-slot").showRewardAd(activity, recorder)
        idleUntil(5000) { "dismissed" in events }
        assertEquals(listOf("show", "reward", "dismissed"), events)
    }

    @Test
    fun rewardGivesUpAfterTheWaitWithTheLastLoadError() {
        WindMillAd.setFailNextLoads(Int.MAX_VALUE)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The 1500 ms argument bounds the reward wait. Every load fails, so the only callback
        // expected is one failure carrying the SDK's last message.
        AdHelper("reward-slot", "interstitial-slot", "splash-slot", "flow-slot").showRewardAd(activity, recorder, 1500L)
        idleUntil(6000) { events.isNotEmpty() }
        assertEquals(listOf("failed:no ad filled"), events)
    }

    @Test
    fun aFailedSplashPreloadIsLoadedAgain() {
        WindMillAd.setFailNextLoads(1)
        val helper = AdHelper("reward-slot", "interstitial-slot", "splash-slot", "flow-slot")
        val startup = Robolectric.buildActivity(FEIXIANGStartupActivity::class.java).get()
        // Counting from here leaves out loads made earlier in the same JVM.
        val loadsBefore = WindMillAd.getLoadCount()
        helper.loadSplashAd(startup, AdLoadRetryListener(helper, startup, 0))
        idleUntil(2000) { helper.splashController.value.splashAd?.isReady == true }
        assertTrue(helper.splashController.value.splashAd!!.isReady)
        // Two loads: the failed one plus the reload started by AdLoadRetryListener after the
        // failure.
        assertEquals(2, WindMillAd.getLoadCount() - loadsBefore)
    }
}
