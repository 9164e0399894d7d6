/*
 * Countdown-driven EasyWindow that also observes a lifecycle. Pausing cancels the countdown timer,
 * and resuming starts it again while the window is showing.
 */
package com.jaldarex.privatehour.dialog

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.hjq.window.EasyWindow

/**
 * 激励视频解锁弹窗：倒计时跟随页面暂停/恢复
 */
class FEIXIANGRewardAdDialog(activity: Activity) : EasyWindow<FEIXIANGRewardAdDialog?>(activity),
    LifecycleObserver {
    var countDownTimer: CountDownTimer? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        countDownTimer?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // start runs the timer's full duration again from now.
        if (isShowing) countDownTimer?.start()
    }
}
