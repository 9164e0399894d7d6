/*
 * Gives callers a deferred action chosen by code: 0 opens the refund progress page, and any other
 * code returns a configured but unshown loading window.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.hjq.window.EasyWindow

class FeedbackDialogFactory(
    private val activity: AppCompatActivity,
    private val action: Int,
) : () -> Any {
    /**
     * Each branch casts the activity to a specific type, so a code paired with a different
     * activity type throws ClassCastException.
     */
    override fun invoke(): Any = when (action) {
        // startActivity returns Unit, so this branch's result is Unit.
        0 -> (activity as ContactServiceActivity).startActivity(Intent(activity, RefundProgressActivity::class.java))
        1 -> EasyWindow.with(activity as FEIXIANGFeedbackActivity)
            .setContentView(com.jaldarex.privatehour.comman.R.layout.dialog_loading)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)

        else -> EasyWindow.with(activity as RefundProgressActivity)
            .setContentView(com.jaldarex.privatehour.comman.R.layout.dialog_loading)
            .setOutsideTouchable(false)
            .setBackgroundDimAmount(0.5f)
    }
}
