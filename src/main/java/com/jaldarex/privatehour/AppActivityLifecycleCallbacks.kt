/*
 * Counts started activities to tell a return from background apart from a cold start or in-app
 * navigation, and acts when the count rises to one and when it falls to zero. On a later rise to
 * one it may open the splash ad container, or preload a splash ad through the main activity. When
 * the count falls to zero it applies a launcher-icon change stored in preferences. The main
 * activity is held in a static weak reference, set on create and cleared on destroy, so it can be
 * reached without being kept alive.
 */
package com.jaldarex.privatehour

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGMediaPreviewActivity
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoFiveActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoFourActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoOneActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoSixActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoThreeActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoTwoActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.MainLogoActivityJSD
import com.jaldarex.privatehour.feature.mine.feedback.FEIXIANGFeedbackActivity
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.AppContext
import com.jaldarex.privatehour.utils.PreferenceUtils
import app.common.AdGlobals
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class AppActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    companion object {
        private const val TAG = "AppActivityLifecycleCallbacks"
        @JvmField
        var mainActivityRef: WeakReference<Activity>? = null
    }

    /**
     * Android starts the next activity before it stops the previous one, so moving between screens
     * briefly makes this 2. The count is 1 after a start only when the app returns from having no
     * started activity.
     */
    private var startedActivityCount = 0
    private var coldStartChecked = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FEIXIANGMainActivity) {
            Log.d(TAG, "MainActivity created and saved")
            mainActivityRef = WeakReference(activity)
        }
    }

    override fun onActivityStarted(activity: Activity) {

        Log.d(TAG, "前台: activity = $activity")

        //启动时要处理的事务
        if (PreferenceUtils.getBoolean("KEY_PRIVACY_AGREE", false)) {
            AppContext.scope.launch {
                delay(1000)
            }
        }


        //热启动检测
        startedActivityCount++

        //1.排除反馈页面和媒体预览页面
        if (
            activity is FEIXIANGFeedbackActivity
            || activity is FEIXIANGMediaPreviewActivity

        ) {
            // The count was already raised above, so excluded screens stay balanced with the
            // decrement in onActivityStopped.
            Log.d(TAG, "前台: 反馈页面不展示开屏广告")
            return
        }

        //2.排除冷启动逻辑和不需要展示广告的情况
        if (!coldStartChecked) {
            // The first start of a non-excluded activity is the cold launch and never leads to the
            // hot-start ad. If the first screen is an excluded one, the flag stays unset.
            coldStartChecked = true
            return
        } else if (startedActivityCount == 1) {
            if (AdConfigUtil.privateSpacePay.value != false) {
                return
            }

            //是否同意了隐私政策
            if (!PreferenceUtils.getBoolean("KEY_PRIVACY_AGREE", false)) {
                return
            }

            //10s内只展示一次
            val lastShowAdTime = AdGlobals.adHelper?.lastShowTime ?: 0L
            // With no recorded show, lastShowTime falls back to 0, so the interval is huge and the
            // check passes. For example, a show 4000 ms ago gives an interval of 4000 and returns.
            val interval = System.currentTimeMillis() - lastShowAdTime
            Log.d(TAG, "热启动检测，距离上次广告间隔: $interval ms")
            if (interval < 10 * 1000 || AdConfigUtil.privateSpacePay.value != false) {
                return
            }

            //处理热启动逻辑
            if (
                AdGlobals.adHelper?.splashController?.value?.splashAd?.isReady ?: false
            ) {
                // Only a ready splash ad is shown. Otherwise a splash ad is loaded through the
                // main activity, and only while that activity is still alive.
                activity.startActivity(Intent(activity, FEIXIANGSplashAdContainerActivity::class.java))
            } else {
                //预加载
                (mainActivityRef?.get() as FEIXIANGMainActivity?)?.apply {
                    AdGlobals.adHelper?.loadSplashAd(this)
                }
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d(TAG, "后台: activity = $activity")

        // Reaching zero means no activity of the app is started, and only then is the saved icon
        // change applied.
        startedActivityCount--
        if (startedActivityCount <= 0) {
            PreferenceUtils.getString("change_logo_name", "").let {
                if (!it.isNullOrBlank()) {
                    // All seven launcher components are disabled first and the saved one is
                    // enabled afterwards. When the saved name is one of the seven, it ends enabled
                    // and the other six end disabled. DONT_KILL_APP keeps the process running.
                    arrayOf(
                        LogoOneActivityJSD::class.java.name,
                        LogoTwoActivityJSD::class.java.name,
                        LogoThreeActivityJSD::class.java.name,
                        LogoFourActivityJSD::class.java.name,
                        LogoFiveActivityJSD::class.java.name,
                        LogoSixActivityJSD::class.java.name,
                        MainLogoActivityJSD::class.java.name
                    ).asList().map {
                        ComponentName(AppContext.getContext(), it)
                    }.forEach {
                        AppContext.getContext().packageManager.setComponentEnabledSetting(
                            it,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }

                    // Here it is the saved class name; the inner it above shadows it only inside
                    // map and forEach.
                    ComponentName(AppContext.getContext(), it).apply {
                        AppContext.getContext().packageManager.setComponentEnabledSetting(
                            this,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                    // The value comes first and the key second. Clearing the saved name applies
                    // the change once, not on every later move to background.
                    PreferenceUtils.put("", "change_logo_name")
                }
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is FEIXIANGMainActivity) {
            // Clearing the reference stops later preloads from reaching a destroyed activity.
            mainActivityRef = null
            Log.d(TAG, "MainActivity destroyed and reference cleared")
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

}
