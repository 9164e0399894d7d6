package com.jaldarex.privatehour.bean

/**
 * One chat line of a feedback session. type 3 is a picture (imageUrl), the others are text; the
 * server's replies come back with their own type. time is in milliseconds.
 */
data class Message(
    val type: Int,
    val content: String?,
    val imageUrl: String?,
    val time: Long,
)
