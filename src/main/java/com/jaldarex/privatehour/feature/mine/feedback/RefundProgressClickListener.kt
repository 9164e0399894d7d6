/*
 * One listener class serves two buttons of RefundProgressActivity, and the action given at
 * construction picks the behaviour.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.view.View
import app.ads.AdEventListener
import com.jaldarex.privatehour.utils.PreferenceUtils

/**
 * Action 0 closes the refund page; any other action opens online feedback.
 */
class RefundProgressClickListener(
    private val activity: RefundProgressActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            activity.finish()
        } else {
            // Passes on the stored "has_feedback" flag, which defaults to false when it was never
            // saved, together with the fixed false and 0 arguments.
            AdEventListener.startFeedbackActivity(activity, PreferenceUtils.getBoolean("has_feedback", false), false, 0)
        }
    }
}
