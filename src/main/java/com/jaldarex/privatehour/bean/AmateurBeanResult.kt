/*
 * Converts a video-list entry into a HotVideoInfo, replacing null URLs with empty strings.
 */
package com.jaldarex.privatehour.bean

/**
 * One entry of /jsdapp/vedios/getVedioLists.
 */
data class AmateurBeanResult(
    val coverUrl: String? = null,
    val videoUrl: String? = null,
) {
    fun toHotVideoInfo() = HotVideoInfo(coverUrl ?: "", videoUrl ?: "")
}
