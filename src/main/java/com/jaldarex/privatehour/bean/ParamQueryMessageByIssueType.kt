package com.jaldarex.privatehour.bean

/**
 * issueType is a FeedbackProblemType id.
 */
data class ParamQueryMessageByIssueType(
    val issueType: Int,
)
