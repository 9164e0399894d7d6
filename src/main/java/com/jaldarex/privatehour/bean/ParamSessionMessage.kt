package com.jaldarex.privatehour.bean

/**
 * One message sent in the feedback session of issueType; type and fields as in Message.
 */
data class ParamSessionMessage(
    val issueType: Int,
    val type: Int,
    val content: String?,
    val imageUrl: String?,
    val time: Long,
)
