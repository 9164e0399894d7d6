package com.jaldarex.privatehour.feature.home

/**
 * 激励视频任务进度（以 JSON 存在 video_task_progress_<id>）
 */
data class RewardTaskProgress(
    val id: Int,
    val progress: Double,
    val count: Int
)
