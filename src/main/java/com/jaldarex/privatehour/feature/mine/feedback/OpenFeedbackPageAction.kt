/*
 * Starts the feedback activity from a ContactServiceActivity. It forwards the has_feedback_flag
 * and position_id extras of its launching intent, which default to false and 0.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import app.ads.AdEventListener.Companion.startFeedbackActivity

internal class OpenFeedbackPageAction(private val receiver: ContactServiceActivity) :
    Function0<Unit> {
    override fun invoke() {
        with(receiver) {
            startFeedbackActivity(
                this,
                hasFeedback = intent.getBooleanExtra("has_feedback_flag", false),
                positionId = intent.getIntExtra("position_id", 0)
            )
        }
    }
}
