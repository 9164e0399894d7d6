/*
 * Feedback event wrapping a message; FeedbackCallback cancels the easyWindow and shows a toast on
 * it.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import com.jaldarex.privatehour.bean.Message

data class FailedState(
     val message: Message
) : FeedbackEvent() {
    override fun toString(): String = "Failed(message=$message)"
}
