package com.jaldarex.privatehour.bean

/**
 * The feedback form; images are the uploaded evidence picture urls.
 */
data class ParamFeedbackForm(
    val issueType: Int,
    val content: String,
    val name: String = "",
    val phone: String = "",
    val images: List<String> = listOf(),
)
