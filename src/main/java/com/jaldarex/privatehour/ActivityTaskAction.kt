/*
 * Runs one of three actions on the startup or main screen, chosen by an integer, and starts ad
 * preloading plus two startup task pipelines. ActivityTaskAction is a no-argument function object:
 * tasks 0 and 1 act on the main activity, and any other value passes the startup activity to
 * showAd. showAd requests four ad formats at most once, and only when privateSpacePay holds false
 * and a sub-config entry is switched on. It then resets and starts StartupTaskQueue and
 * StartupTaskRunner, whether or not ads were requested.
 */
package com.jaldarex.privatehour

import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.utils.AdConfigUtil
import app.common.AdGlobals
import startup.StartupTaskQueue
import startup.StartupTaskRunner

class ActivityTaskAction(private val activity: BaseActivity<*>, private val taskId: Int): Function0<Unit> {

    override fun invoke() {
        // Each branch casts activity to a concrete type, so the caller must pair taskId with the
        // matching activity or a ClassCastException is thrown.
        when (taskId) {
            0 -> {
                (activity as FEIXIANGMainActivity).change()
            }
            1 -> {
                (activity as FEIXIANGMainActivity).isFirstLaunchResActivityProcess = false
            }
            else -> {
                showAd(activity as FEIXIANGStartupActivity)
            }

        }
    }
}


fun showAd(activity: FEIXIANGStartupActivity) {
    // Comparing with false makes null act like true, so ads are requested only once the value is
    // known to be false.
    if (AdConfigUtil.privateSpacePay.value == false) {
        val list = AdConfigUtil.getPaidStyle().sub_config
        if (list.isNotEmpty()) {
            for (i in list) {
                if (i.ad_switch) {
                    AdGlobals.adHelper?.apply {
                        // Each format gets its own AdLoadRetryListener, tagged 0 to 3 in the order
                        // splash, interstitial, reward, native.
                        loadSplashAd(
                            activity,
                            AdLoadRetryListener(this, activity, 0)
                        )
                        loadInterstitialAd(
                            activity,
                            AdLoadRetryListener(this, activity, 1)
                        )
                        loadRewardAd(
                            activity,
                            AdLoadRetryListener(this, activity, 2)
                        )
                        loadNativeAd(
                            activity,
                            AdLoadRetryListener(this, activity, 3)
                        )

                    }
                    // The loop stops after the first switched-on entry, so the four formats are
                    // requested once; this also happens when adHelper is null and nothing loads.
                    break
                }
            }
        }
    }

    // Every field is reset before start(), so calling showAd again starts both pipelines from a
    // clean state and does not reuse the last run's index, retry count or pending items.
    StartupTaskQueue.activity = activity
    StartupTaskQueue.pendingItems.clear()
    StartupTaskQueue.callback = {}
    StartupTaskQueue.finished = false
    StartupTaskQueue.start()

    StartupTaskRunner.activity = activity
    StartupTaskRunner.callback = {}
    StartupTaskRunner.index = 0
    StartupTaskRunner.running = false
    StartupTaskRunner.finished = false
    StartupTaskRunner.current = null
    StartupTaskRunner.enabled = true
    StartupTaskRunner.retryCount = 0
    StartupTaskRunner.start()
}
