package com.jaldarex.privatehour.bean

/**
 * One feedback posted earlier, as /jsdapp/fb/getHistoryFBInfo lists it.
 */
data class FeedbackHistoryResult(
    val issueType: Int = 0,
    val content: String? = null,
    val time: Long = 0L,
) {
    fun toFeedbackHistory() = FeedbackHistory(issueType, content ?: "", time)
}
