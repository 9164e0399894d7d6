package com.jaldarex.privatehour.feature.mine.feedback

import com.jaldarex.privatehour.bean.FeedbackProblemType
import com.jaldarex.privatehour.bean.Message

/**
 * One row of the session chat. mine is true for what the user sent (text or picture), false for
 * the service's replies.
 */
data class FEIXIANGChatDataBean(
    val mine: Boolean,
    val content: String?,
    val imageUrl: String?,
    val time: Long,
    val problemType: FeedbackProblemType,
)

fun Message.toFEIXIANGChatDataBean(problemType: FeedbackProblemType) = FEIXIANGChatDataBean(
    type == FEIXIANGFeedbackSessionViewModel.TYPE_TEXT || type == FEIXIANGFeedbackSessionViewModel.TYPE_PICTURE,
    content, imageUrl, time, problemType
)
