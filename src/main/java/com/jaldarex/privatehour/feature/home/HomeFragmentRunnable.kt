/*
 * Runnable that calls showAd on its home fragment every time it runs.
 */
package com.jaldarex.privatehour.feature.home

/**
 * 会员状态变化后刷新首页广告
 */
class HomeFragmentRunnable(
    val fragment: FEIXIANGHomeFragment,
    val kind: Int
) : Runnable {
    override fun run() {
        fragment.showAd()
    }
}
