/*
 * Drives one countdown whose per-second and finishing behaviour is picked by mode. Modes 0 and 1
 * update a dialog's button or label each second. At the end, mode 0 shows an interstitial ad and
 * mode 1 reports an auto-play flag to a callback. Any other mode writes a limited-time discount
 * label onto one of three subscription activities and hides it at the end. Because target and
 * owner are untyped and cast per mode, the mode passed in must match the kinds of object supplied,
 * or the casts throw ClassCastException.
 */
package app.ad

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.dialog.FEIXIANGNewDiscountDialog
import com.jaldarex.privatehour.dialog.FEIXIANGRewardAdDialog
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay10Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay6Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay9Activity
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.CommonUtils
import com.hjq.window.EasyWindow
import app.ads.InterstitialAdManager

class AdCountdownTimer : CountDownTimer {
    /**
     * Selects the branch in both onTick and onFinish: 0 and 1 are dialogs, 2 is
     * RUYUESubPay10Activity, 3 is RUYUESubPay6Activity, and every other value, negatives included,
     * is RUYUESubPay9Activity.
     */
    val mode: Int
    /**
     * Read as a dialog in modes 0 and 1, and as the discount text string in all other modes.
     */
    val target: Any
    /**
     * Read as a FragmentActivity in mode 0, a (Boolean) -> Unit callback in mode 1, and the
     * matching subscription activity otherwise.
     */
    val owner: Any

    /**
     * Runs a fixed 4000 ms with 1000 ms ticks, so the shown seconds count down from about 4 before
     * onFinish.
     */
    constructor(window: EasyWindow<*>, owner: Any, mode: Int) : super(4000, 1000) {
        this.mode = mode
        this.target = window
        this.owner = owner
    }

    /**
     * Uses the caller's duration, still ticking every 1000 ms, with a string target for the
     * discount-label modes.
     */
    constructor(
        target: String,
        activity: BaseActivity<*>,
        duration: Long,
        mode: Int
    ) : super(duration, 1000) {
        this.mode = mode
        this.target = target
        this.owner = activity
    }

    /**
     * millisUntilFinished / 1000 rounds down; 3999 ms shows as 3.
     */
    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                // Formats the look_video_get_s resource with the whole seconds left and puts the
                // result on btnLook.
                val dialog: FEIXIANGNewDiscountDialog = target as FEIXIANGNewDiscountDialog
                val text =
                    String.format(
                        dialog.context.getString(R.string.look_video_get_s),
                        (millisUntilFinished / 1000).toString()
                    )
                dialog.setText(R.id.btnLook, text)
            }

            1 -> {
                val dialog: FEIXIANGRewardAdDialog = target as FEIXIANGRewardAdDialog
                // With 2500 ms left this shows "(2s)".
                dialog.setText(R.id.tv_countdown, "(" + millisUntilFinished / 1000 + "s)")
            }

            2 -> {

                // For 125 s remaining: minutes 2, seconds 5, giving 00:02:05. Here target is the
                // discount text.
                val totalSeconds = millisUntilFinished / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                // The hour part is literal "00", so minutes are not capped: 3725 s formats as
                // 00:62:05, and a target of "5" with 65 s gives "限时5折 00:01:05".
                val timeStr = String.format("限时%s折 00:%02d:%02d", target as String, minutes, seconds)
                (owner as RUYUESubPay10Activity).binding.firstItemPromoteTvValue.text = timeStr
                InterstitialAdManager.logMessage("定时开始" + timeStr)

            }

            3 -> {

                // Same computation as mode 2, writing to the RUYUESubPay6Activity binding instead.
                val totalSeconds = millisUntilFinished / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                val timeStr = String.format("限时%s折 00:%02d:%02d", target as String, minutes, seconds)
                (owner as RUYUESubPay6Activity).binding.firstItemPromoteTvValue.text = timeStr
                InterstitialAdManager.logMessage("定时开始" + timeStr)
            }

            else -> {
                // Reached for any mode other than 0 to 3.
                val totalSeconds = millisUntilFinished / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                val timeStr = String.format("限时%s折 00:%02d:%02d", target as String, minutes, seconds)
                (owner as RUYUESubPay9Activity).binding.firstItemPromoteTvValue.text = timeStr
                InterstitialAdManager.logMessage("定时开始" + timeStr)
            }
        }
    }

    override fun onFinish() {
        when (this.mode) {
            0 -> {
                // Replaces the countdown button text with the plain look_video_get string, then
                // shows an interstitial hosted by owner.
                val dialog = this.target as FEIXIANGNewDiscountDialog
                val text = dialog.context.getString(R.string.look_video_get)
                dialog.setText(R.id.btnLook, text)
                dialog.showInterstitialAd(this.owner as FragmentActivity)
            }

            1 -> {
                val dialog = this.target as FEIXIANGRewardAdDialog
                // Hides the countdown label, then cancels and nulls the dialog's own
                // countDownTimer field so later null checks on it see no timer.
                CommonUtils.setViewGone(dialog.findViewById(R.id.tv_countdown))
                if (dialog.countDownTimer != null) {
                    dialog.countDownTimer!!.cancel()
                    dialog.countDownTimer = null
                }
                Log.e("JSD_SDK_AD", "加载完成倒计时结束:")
                val rewardAutoAbBean = AdConfigUtil.getRewardAutoAb()
                @Suppress("UNCHECKED_CAST")
                (this.owner as (Boolean) -> Unit)(rewardAutoAbBean != null && rewardAutoAbBean.auto_switch)
            }

            2 -> {
                val activity = this.owner as RUYUESubPay10Activity
                // Once time runs out, both the promo title and its value are hidden.
                activity.binding.firstItemPromoteTv.visibility = View.GONE
                activity.binding.firstItemPromoteTvValue.visibility = View.GONE
            }

            3 -> {
                val activity = this.owner as RUYUESubPay6Activity
                activity.binding.firstItemPromoteTv.visibility = View.GONE
                activity.binding.firstItemPromoteTvValue.visibility = View.GONE
            }

            else -> {
                val activity = this.owner as RUYUESubPay9Activity
                activity.binding.firstItemPromoteTv.visibility = View.GONE
                activity.binding.firstItemPromoteTvValue.visibility = View.GONE
            }
        }
    }
}
