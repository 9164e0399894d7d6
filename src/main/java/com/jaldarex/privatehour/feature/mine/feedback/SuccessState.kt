package com.jaldarex.privatehour.feature.mine.feedback

import com.jaldarex.privatehour.bean.Message

/**
 * Printed as Success(message=...) instead of the data class's default name.
 */
data class SuccessState(
     val message: Message
) : FeedbackEvent() {
    override fun toString(): String = "Success(message=$message)"
}
