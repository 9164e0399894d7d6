/*
 * Shows the surprise packet as an EasyWindow over an activity and can start a reward ad from it.
 * It also pauses and restarts a countdown timer along with the host lifecycle. The lifecycle
 * methods only take effect once the window is added as an observer and countDownTimer has been
 * set.
 */
package com.jaldarex.privatehour.dialog

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.common.AdGlobals
import app.ad.AdDismissListener
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.feature.home.PrivateVideoActionFunction
import com.hjq.window.EasyWindow

/**
 * 惊喜礼包
 */
class FEIXIANGSurprisePacketDialog(activity: Activity) : EasyWindow<FEIXIANGSurprisePacketDialog?>(activity),
    LifecycleObserver {
    var countDownTimer: CountDownTimer? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    fun showRewardAd(activity: Activity, action: PrivateVideoActionFunction) {
        // Throws ClassCastException unless the activity is a BaseActivity.
        val baseActivity = activity as BaseActivity<*>
        baseActivity.showLoading()
        // When rewardAdHelper is null, or the call yields null, the elvis branch dismisses the
        // loading indicator shown just above, so it does not stay up.
        AdGlobals.rewardAdHelper?.showRewardAd(
            activity,
            AdDismissListener(
                baseActivity,
                action,
                this
            )
        ) ?: baseActivity.dismissLoading()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        countDownTimer?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // CountDownTimer.start() counts the full duration again, not the time left when onPause
        // cancelled it.
        countDownTimer?.start()
    }

}
