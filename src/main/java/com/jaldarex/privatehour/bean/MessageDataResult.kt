/*
 * Holds the messages of a reply; each entry converts to a Message field for field.
 */
package com.jaldarex.privatehour.bean

data class MessageDataResult(
    val messages: List<MessageResult>? = null,
) {
    data class MessageResult(
        val type: Int = 0,
        val content: String? = null,
        val imageUrl: String? = null,
        val time: Long = 0L,
    ) {
        fun toMessage() = Message(type, content, imageUrl, time)
    }
}
