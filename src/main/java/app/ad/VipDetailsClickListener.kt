package app.ad

import android.app.Activity
import android.content.Intent
import android.view.View
import com.hjq.window.EasyWindow
import com.jaldarex.privatehour.feature.mine.feedback.RefundProgressActivity

/**
 * Buttons of the VIP details window (DeferredAction kind 9): mode 0 closes the window [target],
 * any other mode opens the refund progress page from the activity [target].
 */
class VipDetailsClickListener(private val target: Any, private val mode: Int) : EasyWindow.OnClickListener<View> {
    override fun onClick(window: EasyWindow<*>, view: View) {
        when (mode) {
            0 -> (target as EasyWindow<*>).cancel()
            else -> {
                val activity = target as Activity
                activity.startActivity(Intent(activity, RefundProgressActivity::class.java))
            }
        }
    }
}
