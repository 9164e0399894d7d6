/*
 * Handles taps on the contact-service screen, choosing what to do from the action code fixed at
 * construction. Action 0 shows a refund confirmation window whose two buttons close it and then
 * either open feedback on the activity or run FeedbackDialogFactory with action 0, which starts
 * RefundProgressActivity. Action 1 closes the activity. Any other code passes the launching
 * intent's feedback flag and position id to AdEventListener.startFeedbackActivity.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.view.View
import app.ads.AdEventListener
import com.jaldarex.privatehour.R
import com.hjq.window.EasyWindow
import dialog.RefundConfirmWindow

class ContactServiceClickListener(
    private val activity: ContactServiceActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val onContactFeedback: () -> Unit = activity::openFeedback
                // The factory is only invoked when the continue button is tapped, so the refund
                // page is not opened until then.
                val continueRefund = FeedbackDialogFactory(activity, 0)
                // Refund confirmation: leave feedback instead, or go on to the refund progress page
                val window: EasyWindow<*> = RefundConfirmWindow(activity)
                window.setContentView(R.layout.dialog_refund_confirm)
                window.setOutsideTouchable(true)
                window.setBackgroundDimAmount(0.55f)
                window.setOnClickListener(R.id.feedbackButton, WindowDismissClickListener(12, onContactFeedback))
                window.setOnClickListener(R.id.continueRefundButton, WindowDismissClickListener(13, continueRefund))
                window.show()
            }

            1 -> {
                activity.finish()
            }

            else -> {
                // Missing extras fall back to false and 0, so the feedback screen still starts
                // when this activity was launched without them.
                val hasFeedbackFlag = activity.intent.getBooleanExtra("has_feedback_flag", false)
                val positionId = activity.intent.getIntExtra("position_id", 0)
                AdEventListener.startFeedbackActivity(activity, hasFeedbackFlag, false, positionId)

            }
        }
    }
}
