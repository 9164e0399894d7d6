/*
 * A CountDownTimer of 4000 ms, ticking every 1000 ms, writes the remaining seconds onto the
 * dialog's watch-video button. When it ends, it restores the plain label and shows the reward ad,
 * provided the dialog is still open.
 */
package callbacks

import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.dialog.FEIXIANGSurprisePacketDialog
import com.jaldarex.privatehour.feature.home.PrivateVideoActionFunction

/**
 * 惊喜礼包自动倒计时：按钮上显示剩余秒数，结束后自动播放激励视频
 */
class SurpriseCountDownTimer(
    val dialog: FEIXIANGSurprisePacketDialog,
    val activity: FragmentActivity,
    val action: PrivateVideoActionFunction,
    val mode: Int
) : CountDownTimer(4000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates the seconds, so 2999 ms left shows as 2s.
        dialog.setText(
            R.id.btnLookVideoOpen,
            dialog.context.getString(R.string.look_video_open) + "(" + millisUntilFinished / 1000 + "s)"
        )
    }

    override fun onFinish() {
        // This drops the dialog's reference to the finished timer.
        dialog.countDownTimer = null
        dialog.setText(R.id.btnLookVideoOpen, dialog.context.getString(R.string.look_video_open))
        // The ad is skipped if the dialog was closed during the countdown.
        if (dialog.isShowing) {
            dialog.showRewardAd(activity, action)
        }
    }
}
