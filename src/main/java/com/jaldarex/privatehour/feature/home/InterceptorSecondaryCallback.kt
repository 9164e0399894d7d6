/*
 * Function of one Boolean that passes the whole interceptor, not only its feature, to the home
 * fragment's playRewardAd.
 */
package com.jaldarex.privatehour.feature.home

import com.jaldarex.privatehour.bean.VipInterceptor

/**
 * 解锁弹窗确认（或倒计时结束）：播放激励视频，得到奖励后进入功能
 */
class InterceptorSecondaryCallback(
    val fragment: FEIXIANGHomeFragment,
    val interceptor: VipInterceptor,
    val mode: Int
) : (Boolean) -> Unit {
    override fun invoke(isCountdown: Boolean) {
        fragment.playRewardAd(interceptor)
    }
}
