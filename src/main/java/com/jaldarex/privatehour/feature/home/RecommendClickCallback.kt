/*
 * Each call builds a fresh PrivateVideoActionFunction from the activity and this callback's kind,
 * then invokes it.
 */
package com.jaldarex.privatehour.feature.home

/**
 * 私密视频推荐图点击：看激励视频解锁（kind 即 PrivateVideoActionFunction 的 kind）
 */
class RecommendClickCallback(
    val activity: FEIXIANGPrivateVideoActivity,
    val kind: Int
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        PrivateVideoActionFunction(activity, kind).invoke()
    }
}
