package com.jaldarex.privatehour.bean

/**
 * A hot video of the video list; isCoverImageReady turns true once its cover has loaded.
 */
data class HotVideoInfo(
    val coverUrl: String = "",
    val videoUrl: String = "",
    var isCoverImageReady: Boolean = false,
)
