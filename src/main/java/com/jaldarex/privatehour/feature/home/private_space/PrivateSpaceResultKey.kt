/*
 * Two result keys; match on the constant values, not on the property names.
 */
package com.jaldarex.privatehour.feature.home.private_space

/**
 * 私密视频页返回私密空间时的结果键
 */
object PrivateSpaceResultKey {
    const val SHOW_OPEN_VIP = "key_result"
    const val SHOW_INTER_AD = "key_show_ad"
}
