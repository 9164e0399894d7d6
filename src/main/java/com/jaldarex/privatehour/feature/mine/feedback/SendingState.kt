/*
 * Feedback event wrapping a message; FeedbackCallback shows the activity's easyWindow when it
 * arrives.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import com.jaldarex.privatehour.bean.Message

data class SendingState(
     val message: Message
) : FeedbackEvent() {
    override fun toString(): String = "Sending(message=$message)"
}
