package com.jaldarex.privatehour.bean

/**
 * issueType is a FeedbackProblemType id; time is in milliseconds.
 */
data class FeedbackHistory(
    val issueType: Int,
    val content: String,
    val time: Long,
)
