/*
 * On invoke, asks the home fragment to show the ad for this interceptor's feature, passing only
 * the feature on.
 */
package com.jaldarex.privatehour.feature.home

import com.jaldarex.privatehour.bean.VipInterceptor

/**
 * 解锁弹窗取消：按首页规则补一个插屏
 */
class InterceptorPrimaryCallback(
    val fragment: FEIXIANGHomeFragment,
    val interceptor: VipInterceptor,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        fragment.showFeatureAd(interceptor.feature)
    }
}
