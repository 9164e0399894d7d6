/*
 * Decides, per entry id, whether a non-VIP user should see paid content, a retention offer or ads,
 * and opens the matching subscription page. Every check looks up the entry's sub_config item from
 * AdConfig's paid style bean and combines its switches with the VIP status and, for paid content,
 * the app-wide paid_switch. launchPaidPage shares lastLaunchTime across all callers to ignore
 * repeated launches, then sends the config item and the interceptor to the page as JSON extras.
 * isFolderUnlocked routes folder type strings to the paid check of the matching feature.
 */
package com.jaldarex.privatehour.utils

import android.content.Intent
import android.util.Log
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay10Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay3Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay4Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay5Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay6Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay7Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPay9Activity
import com.jaldarex.privatehour.feature.subscription.RUYUESubPayActivity

class EntryChecks {
    companion object{
        /**
         * Time in milliseconds of the last accepted launch, shared by every launchPaidPage call.
         */
        private var lastLaunchTime = 0L
        /**
         * 检查指定入口id是否应该展示内容
         */
        fun shouldShowPaidContent(entryId: Int):Boolean {
            // If no config item has this entry id, styleCondition is false and the result is
            // false.
            val subStyle = AdConfig.getPaidStyleBean().sub_config.find { it.entry_id == entryId }
            val styleCondition = subStyle?.switch ?: false
            // A VIP value that is not yet set counts as not VIP.
            val isVip = AdConfig.vipStatus.value ?: false
            val paidSwitch = AdConfig.getAppConfig().paid_switch
            // All three must hold: for example, a non-VIP user with paid_switch on and the entry's
            // switch on gives true, and a VIP user always gives false.
            val result = (!isVip) && paidSwitch && styleCondition
            Log.d("DEBUG_SLOT", "shouldShowPaidContent ${result}, entryId: ${entryId}, styleCondition: $styleCondition, isVip: $isVip, paid_switch: ${paidSwitch}")
            return  result
        }
        fun shouldShowAd(entryId: Int):Boolean {
            val subStyle = AdConfig.getPaidStyleBean().sub_config.find { it.entry_id == entryId }
            // Unlike the paid check, ads ignore paid_switch and depend only on VIP status and the
            // entry's ad_switch.
            val adCondition = subStyle?.ad_switch ?: false
            val isVip = AdConfig.vipStatus.value ?: false
            val result = (!isVip) && adCondition
            Log.d("DEBUG_SLOT", "shouldShowAd ${result}, entryId: ${entryId}, adCondition: $adCondition, isVip: $isVip")
            return  result
        }

        fun shouldShowPaidContentRetention(entryId: Int):Boolean {
            val subStyle = AdConfig.getPaidStyleBean().sub_config.find { it.entry_id == entryId }
            val styleCondition = subStyle?.switch ?: false
            val isVip = AdConfig.vipStatus.value ?: false
            val result = (!isVip) && AdConfig.getAppConfig().paid_switch && styleCondition
            Log.d("DEBUG_SLOT", "shouldShowPaidContentRetention ${result}, entryId: ${entryId}, styleCondition: $styleCondition, isVip: $isVip, paid_switch: ${AdConfig.getAppConfig().paid_switch}")
            // The retention offer needs the full paid check to pass and retain_switch to be
            // exactly true; a missing entry or a null retain_switch gives false.
            val retainCondition = result && subStyle?.retain_switch == true
            Log.d("DEBUG_SLOT", "shouldShowPaidContentRetention $retainCondition")
            return retainCondition
        }

        fun launchPaidPage(context: android.content.Context, launcher: androidx.activity.result.ActivityResultLauncher<Intent>, interceptor: VipInterceptor) {
            val entryId = interceptor.feature.entryId
            val subConfig = AdConfig.getPaidStyleBean().sub_config.find {
                it.entry_id == entryId
            }
            // A missing config item shows a toast and stops before the repeat-click check, so
            // lastLaunchTime is not changed.
            if (subConfig == null) {
                Log.e("ERROR_SLOT", "launchPaidPage subConfig is null, entryId: $entryId")
                android.widget.Toast.makeText(context, "配置错误", android.widget.Toast.LENGTH_SHORT).show()
                return
            }
            val currentTime = System.currentTimeMillis()
            // 500ms内的重复点击不再打开页面
            val isQuickClick = currentTime - lastLaunchTime < 500
            if (!isQuickClick) {
                lastLaunchTime = currentTime
            }else{
                return
            }
            // Unlisted styles use the default page.
            val subPageClass = when (subConfig.sub_style) {
                3 -> RUYUESubPay3Activity::class.java
                4 -> RUYUESubPay4Activity::class.java
                5 -> RUYUESubPay5Activity::class.java
                6 -> RUYUESubPay6Activity::class.java
                7 -> RUYUESubPay7Activity::class.java
                9 -> RUYUESubPay9Activity::class.java
                10 -> RUYUESubPay10Activity::class.java
                else -> RUYUESubPayActivity::class.java
            }
            // Both extras are JSON strings, so the opened page must read them under these exact
            // keys and parse them back.
            val subPageStyleArg = CommonUtils.objectToJson(subConfig)
            val subPageInterceptorArg = CommonUtils.objectToJson(interceptor)
            val intent = Intent(context, subPageClass)
            intent.putExtra("sub_page_interceptor_arg", subPageInterceptorArg)
            intent.putExtra("sub_page_style_arg", subPageStyleArg)
            launcher.launch(intent)
        }

        // The names callers use for the checks above: the paid gate, the ad gate and the page launch.
        fun needVip(entryId: Int) = shouldShowPaidContent(entryId)

        fun isEntryUnlocked(entryId: Int) = shouldShowPaidContent(entryId)

        fun isEntryEnabled(entryId: Int) = shouldShowPaidContent(entryId)

        fun needRewardAd(entryId: Int) = shouldShowAd(entryId)

        fun isEntryVip(entryId: Int) = shouldShowAd(entryId)

        fun isDisplayed(entryId: Int) = shouldShowAd(entryId)

        fun launchVip(context: android.content.Context, launcher: androidx.activity.result.ActivityResultLauncher<Intent>, interceptor: VipInterceptor) =
            launchPaidPage(context, launcher, interceptor)

        fun openEntry(context: android.content.Context, launcher: androidx.activity.result.ActivityResultLauncher<Intent>, interceptor: VipInterceptor) =
            launchPaidPage(context, launcher, interceptor)

        @Suppress("UNCHECKED_CAST")
        fun intercept(context: android.content.Context, launcher: androidx.activity.result.ActivityResultLauncher<*>, interceptor: VipInterceptor) =
            launchPaidPage(context, launcher as androidx.activity.result.ActivityResultLauncher<Intent>, interceptor)

        /**
         * 检查文件夹是否需要付费解锁
         */
        fun isFolderUnlocked(folderMediaType: String): Boolean {
            // Returns the paid check for the feature that matches the folder type, so true means
            // the paid gate is active; any other type gives false.
            return when(folderMediaType) {
                "film_privacy" -> EntryChecks.shouldShowPaidContent(Feature.PrivacyFilmUnlock.entryId)
                "gallery_privacy" -> EntryChecks.shouldShowPaidContent(Feature.PrivacyGalleryUnlock.entryId)
                else -> false
            }
        }
    }
}
