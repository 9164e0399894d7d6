/*
 * Pairs a list index with a FeedbackProblemType for display.
 */
package com.jaldarex.privatehour.bean

data class ProblemTypeItem(
    val index: Int,
    val type: FeedbackProblemType,
)
