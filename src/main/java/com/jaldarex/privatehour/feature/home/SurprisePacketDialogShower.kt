/*
 * Builds and shows the surprise packet window, but only while the owner is resumed and no earlier
 * window is still showing. It connects the close icon to an interstitial-close listener and the
 * video button to a reward click handler. It saves the shown flag and reports a show event. If the
 * reward auto-switch is on, it starts a countdown that the window pauses and resumes with the
 * activity. The window is stored on the view model, so later calls can see whether it is still
 * showing.
 */
package com.jaldarex.privatehour.feature.home

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ad.ClickActionHandler
import app.ad.CloseWithInterstitialClickListener
import callbacks.SurpriseCountDownTimer
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.dialog.FEIXIANGSurprisePacketDialog
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.PreferenceUtils

class SurprisePacketDialogShower(
    private val owner: LifecycleOwner,
    private val model: FEIXIANGHomeViewModel,
    private val activity: FragmentActivity,
    private val feature: Feature,
    private val onRewardAdDismiss: () -> Unit,
    private val onInterstitialAdDismiss: () -> Unit
) {
    fun show() {
        // The state is checked again here because show() can also be called outside the
        // withStateAtLeast block.
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // A null dialog counts as not showing, so the first call always builds one.
            if (model.surprisePacketDialog?.isShowing != true) {
                val rewardAdDismiss = PrivateVideoActionFunction(onRewardAdDismiss, 2)
                val interstitialAdDismiss =
                    InterstitialAdCallback(
                        onInterstitialAdDismiss,
                        activity as BaseActivity<*>
                    )
                // Replaces any earlier, no longer showing window that the view model still held.
                model.surprisePacketDialog = FEIXIANGSurprisePacketDialog(activity)
                model.surprisePacketDialog?.apply {
                    setContentView(R.layout.dialog_surprise_packet)

                    setOutsideTouchable(false)

                    setBackgroundDimAmount(0.5f)

                    // 默认关闭处理
                    setOnClickListener(
                        R.id.imageDelete,
                        CloseWithInterstitialClickListener(3, this, interstitialAdDismiss)
                    )

                    setOnClickListener(
                        R.id.btnLookVideoOpen,
                        ClickActionHandler(2, this, activity, rewardAdDismiss)
                    )

                    // The flag is saved before show() runs, so shouldShowSurpriseDialog blocks any
                    // later attempt even if this show does not finish.
                    PreferenceUtils.save(true, "KEY_SAVE_SHOWED_SURPRISED_DIALOG")

                    setText(R.id.btnLookVideoOpen, context.getString(R.string.look_video_open))

                    // 上报展示事件
                    CommonUtils.reportEvent("surprise_show", null)
                    AdConfigUtil.getRewardAutoAbBean()?.run {
                        if (auto_switch) {
                            // CountDownTimer.start() returns the timer itself, so countDownTimer
                            // holds the running instance.
                            countDownTimer = SurpriseCountDownTimer(
                                this@apply,
                                activity,
                                rewardAdDismiss,
                                0
                            ).start()
                            // The observer is added to the activity's lifecycle rather than the
                            // owner's, so the countdown pauses and resumes with the activity.
                            activity.lifecycle.addObserver(this@apply)
                        }
                    }
                }
                model.surprisePacketDialog?.show()
            }
        }
    }
}
