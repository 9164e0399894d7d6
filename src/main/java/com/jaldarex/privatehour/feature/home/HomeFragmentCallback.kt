/*
 * Wraps three callbacks for FEIXIANGHomeFragment in one Function1, chosen by mode. Mode 0 hides
 * the VIP apply banner. Mode 1 takes a VIP Boolean and switches the hot video views and the entry
 * view. Any other mode stores a String as the fragment's pendingExtra; PayResultHandler uses mode
 * 2 so the Alipay parse status lands there. The argument is cast with as, so a value of the wrong
 * type throws ClassCastException.
 */
package com.jaldarex.privatehour.feature.home

import android.util.Log
import android.view.View
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.PreferenceUtils

class HomeFragmentCallback(
    val fragment: FEIXIANGHomeFragment,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                fragment.binding.flMainVipApply.visibility = View.GONE
            }
            1 -> {
                val isVip = p1 as Boolean
                Log.d("HomeFragment", "createObserve: $isVip")
                if (isVip) {
                    CommonUtils.hideView(fragment.binding.llHot)
                    CommonUtils.hideView(fragment.hotVideoListView)
                    CommonUtils.hideView(fragment.binding.groupHotVideo)
                    // entryView is shown only when entryVisible is exactly true. A null or false
                    // value hides it.
                    fragment.entryView.visibility =
                        if (AdConfigUtil.entryVisible.value != true) View.GONE else View.VISIBLE
                } else {
                    // 首次展示热门视频时上报一次
                    if (!PreferenceUtils.get(fragment.hotVideoVisibleKey, false)) {
                        CommonUtils.reportEvent("hot_video_visible", null)
                        PreferenceUtils.put(true, fragment.hotVideoVisibleKey)
                    }
                    fragment.entryView.visibility =
                        if (AdConfigUtil.entryVisible.value != true) View.GONE else View.VISIBLE
                    CommonUtils.showView(fragment.hotVideoListView)
                    CommonUtils.showView(fragment.binding.groupHotVideo)
                }
                fragment.binding.flMainVipApply.visibility = View.GONE
                // Posting to contentLayout's queue runs HomeFragmentRunnable mode 1 after this
                // callback returns, once the visibility changes above have been applied.
                fragment.contentLayout.post(HomeFragmentRunnable(fragment, 1))
            }
            else -> {
                val extra = p1 as String
                fragment.pendingExtra = extra
            }
        }
    }
}
