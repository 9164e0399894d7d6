/*
 * Handles two kinds of callbacks for FEIXIANGHomeFragment: taps on hot video list items, and
 * activity results whose handling is chosen by mode. An item tap makes the same unlocked, VIP or
 * list choice as the hot video tile, but carries the tapped position as the interceptor extra. A
 * sub page result returns that interceptor as JSON. When the entry is VIP-gated and a reward ad id
 * exists, the handler either plays the hot video directly or shows the reward-ad dialog with
 * callbacks built from the same interceptor.
 */
package com.jaldarex.privatehour.feature.home

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.Gson
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.HotVideoInfo
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.EntryChecks
import com.jaldarex.privatehour.utils.PreferenceUtils
import kotlinx.coroutines.launch
import kotlin.collections.mapOf
import navigation.HotVideoListLauncher

/**
 * HomeFragment 的统一回调处理器，onActivityResult 通过 mode 区分不同回调类型：
 * - mode 0: payLauncher 的 ActivityResult 回调
 * - 其他 mode: subPayLauncher 的 ActivityResult 回调
 * 列表项点击回调与 mode 无关。
 */
class HomeCallbackHandler(
    val fragment: FEIXIANGHomeFragment,
    val mode: Int
) : ActivityResultCallback<ActivityResult>, BaseQuickAdapter.OnItemClickListener<HotVideoInfo> {

    /**
     * The position i is used both as the interceptor extra, in string form, and as the list start
     * index. handleSubPayLauncherResult later turns that extra back into the same position with
     * toInt.
     */
    override fun onClick(adapter: BaseQuickAdapter<HotVideoInfo, *>, view: View, i: Int) {
        PreferenceUtils.put(
            true,
            "key_NO_first_show_flow"
        )
        val feature = Feature.HotVideo
        CommonUtils.reportEvent(
            "main_function",
            mapOf("sub_function" to feature.entryId)
        )
        // 设置 key_click_function 为 true
        if (!PreferenceUtils.get("key_click_function", false)) {
            PreferenceUtils.put(true, "key_click_function")
        }
        val isUnlocked = com.jaldarex.privatehour.utils.EntryChecks.isEntryUnlocked(feature.entryId)
        // Tapping item 3 when the entry is locked and VIP-gated sends VipInterceptor(HotVideo,
        // "3") to onFeatureClick. When the entry is not VIP-gated, the list opens at index 3
        // instead.
        if (isUnlocked) {
            EntryChecks.openEntry(
                fragment.requireContext(),
                fragment.secondLauncher,
                VipInterceptor(feature, i.toString())
            )
        } else {
            val isVip = com.jaldarex.privatehour.utils.EntryChecks.isEntryVip(feature.entryId)
            if (isVip) {
                fragment.onFeatureClick(VipInterceptor(feature, i.toString()))
            } else {
                HotVideoListLauncher.start(
                    fragment.requireContext(),
                    fragment.hotVideoLauncher,
                    i
                )
            }
        }
    }

    /**
     * Because mode is fixed at construction, each launcher needs its own instance. Mode 0 selects
     * the pay branch and every other value selects the sub-pay branch.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> handlePayLauncherResult(result)
            else -> handleSubPayLauncherResult(result)
        }
    }

    private fun handlePayLauncherResult(result: ActivityResult) {
        Log.d("DEBUG_SLOT", "支付返回信息$result")
        fragment.lifecycleScope.launch {
        }
    }

    private fun handleSubPayLauncherResult(result: ActivityResult) {
        Log.e("JSD_SDK_AD", "返回值: ${result.resultCode}")
        // A cancelled or failed result ends here, before the activity intent or any view is
        // touched.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        // The interceptor comes back under this key as Gson JSON. The value is null when the
        // result carries no data intent or no such extra.
        val stringExtra = result.data?.getStringExtra("sub_page_interceptor_arg")
        // Replaces the host activity's intent with an empty Intent, so later reads of the activity
        // intent find no extras.
        fragment.requireActivity().intent = Intent()
        // Gson returns null for a null or empty string, and the elvis then ends the method.
        // Malformed JSON throws JsonSyntaxException instead.
        val interceptor: VipInterceptor =
            Gson().fromJson(stringExtra, VipInterceptor::class.java) ?: return
        Log.d("HomeFragment", "subPayLauncher: $interceptor")
        val entryId = interceptor.feature.entryId
        // The VIP apply banner is hidden whenever an interceptor was parsed, whichever branch
        // follows.
        fragment.binding.flMainVipApply.visibility = View.GONE
        if (EntryChecks.isEntryVip(entryId) && FEIXIANGHomeFragment.hasRewardAdId()
            && interceptor.feature != Feature.MainScreenButton
        ) {
            Log.d("HomeFragment", "subPayLauncher: $interceptor")
            val extra = interceptor.extra
            // Only interceptors from list item taps carry a numeric extra, so extra "3" looks up
            // hotVideoAt(3). A positive count plays that video at once; otherwise the reward
            // dialog opens with mode 0 callbacks.
            if (interceptor.feature == Feature.HotVideo && !extra.isNullOrEmpty()) {
                val count = fragment.homeViewModel.hotVideoAt(extra.toInt()).count
                Log.e("HomeFragment", "subPayLauncher: $count")
                if (count > 0) {
                    fragment.playHotVideo(extra.toInt())
                } else {
                    fragment.showRewardAdDialog(
                        interceptor.feature,
                        InterceptorPrimaryCallback(fragment, interceptor, 0),
                        InterceptorSecondaryCallback(fragment, interceptor, 0)
                    )
                }
            } else if (!stringExtra.isNullOrEmpty()) {
                // Other features, and HotVideo with an empty extra, get the reward dialog with
                // mode 1 callbacks.
                fragment.showRewardAdDialog(
                    interceptor.feature,
                    InterceptorPrimaryCallback(fragment, interceptor, 1),
                    InterceptorSecondaryCallback(fragment, interceptor, 1)
                )
            }
        }
    }
}
