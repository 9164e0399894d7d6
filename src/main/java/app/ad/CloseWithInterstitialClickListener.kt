/*
 * Closes a dialog and then plays an interstitial, handing the end of that show to listener. With
 * no ad helper, or a window context that is not an Activity, listener is told dismissed at once,
 * so the flow goes on either way.
 */
package app.ad

import android.app.Activity
import android.view.View
import adapi.AdShowListener
import app.common.AdGlobals
import com.hjq.window.EasyWindow
import com.jaldarex.privatehour.dialog.FEIXIANGSurprisePacketDialog

/**
 * 弹窗关闭按钮（mode 3：惊喜礼包）：关闭弹窗后播放插屏，插屏结束由 listener 继续
 */
class CloseWithInterstitialClickListener(
    val mode: Int,
    val window: EasyWindow<*>,
    val listener: Any
) : EasyWindow.OnClickListener<View> {
    override fun onClick(dialog: EasyWindow<*>, view: View) {
        // 关闭时停掉倒计时，避免关闭后再自动播放
        (window as? FEIXIANGSurprisePacketDialog)?.let {
            // Stopping the timer first keeps it from firing on a dialog that is already gone.
            it.countDownTimer?.cancel()
            it.countDownTimer = null
        }
        window.cancel()
        // listener must implement AdShowListener, or this cast throws after the window has already
        // been cancelled.
        val showListener = listener as AdShowListener
        val adHelper = AdGlobals.adHelper
        val activity = window.context as? Activity
        if (adHelper == null || activity == null) {
            showListener.onDismissed()
        } else {
            adHelper.showInterstitialAd(activity, showListener)
        }
    }
}
