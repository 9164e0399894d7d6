/*
 * Callbacks for the startup activity that react to a Boolean, with the behaviour chosen by type.
 * Type 0 posts the progress runnable when the value is false, and type 1 moves to the next page on
 * a first start. Any other type initialises the ad SDK once and then runs ActivityTaskAction task
 * 2, which requests ads and starts the startup pipelines.
 */
package com.jaldarex.privatehour

import android.util.Log
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.PreferenceUtils
import com.jaldarex.jinshida_sdk.ad.AdCustomController
import com.jaldarex.jinshida_sdk.ad.AdInitListener
import com.jaldarex.jinshida_sdk.ad.AdSdkState
import com.jaldarex.jinshida_sdk.ad.AdHelper
import com.windmill.sdk.WMAdConfig
import com.windmill.sdk.WindMillAd
import com.windmill.sdk.WindMillConsentStatus
import com.windmill.sdk.WindMillUserAgeStatus
import adconfig.AppIdConfig
import appinfo.AppChannel
import app.common.AdGlobals

class StartupSdkInitAction(
    private val activity: FEIXIANGStartupActivity,
    private val type: Int
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        when (type) {
            0 -> {
                if (!p1) {
                    // The trailing lambda posts the runnable to progressView's queue rather than
                    // running it inline.
                    StartupProgressRunnable(activity).run { activity.binding.progressView.post(this) }
                }
            }
            1 -> {
                // KEY_FIRST_START defaults to true, so a missing preference counts as a first
                // start.
                if (p1 && PreferenceUtils.getBoolean("KEY_FIRST_START", true)) {
                    activity.startNextPage()
                }
            }
            else -> {
                if (p1 && !activity.adInitStarted.get()) {
                    val appId = AdConfigUtil.getAdStyle()?.app_id
                    // With no app id nothing is set, so a later true value can try again.
                    if (!appId.isNullOrEmpty()) {
                        // The flag is set before the setup so that later true values do not start
                        // a second initialisation.
                        activity.adInitStarted.set(true)
                        val appIdConfig = AppIdConfig(
                            appId = appId,
                            channelName = AppChannel.channel,
                            userId = PreferenceUtils.getString("config_user_id", ""),
                            otherKey = emptyList()
                        )
                        // Unit ids come only from the first ad_id entry, and a missing entry or
                        // field gives an empty string.
                        val rewardId = AdConfigUtil.getAdStyle()?.ad_id?.firstOrNull()?.reward ?: ""
                        val interstitialId = AdConfigUtil.getAdStyle()?.ad_id?.firstOrNull()?.interstitial ?: ""
                        val flowId = AdConfigUtil.getAdStyle()?.ad_id?.firstOrNull()?.flow ?: ""
                        val splashId = AdConfigUtil.getAdStyle()?.ad_id?.firstOrNull()?.splash ?: ""
                        val task = ActivityTaskAction(activity, 2)
                        AdGlobals.sdkConfig.appIdConfig = appIdConfig
                        Log.i("AdSdk", "广告开始初始化")
                        val ad = WindMillAd.sharedAds()
                        ad.setAdult(true)
                        ad.setPersonalizedAdvertisingOn(true)
                        ad.setDebugEnable(false)
                        ad.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO)
                        ad.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT)
                        ad.startWithAppId(
                            activity,
                            appId,
                            WMAdConfig.Builder().customController(AdCustomController()).build(),
                            AdInitListener()
                        )
                        AdSdkState.isInitialized = true
                        // adHelper must be assigned before task.invoke(), because showAd reads
                        // AdGlobals.adHelper and skips every load while it is null.
                        AdGlobals.adHelper = AdHelper(rewardId, interstitialId, splashId, flowId)
                        task.invoke()
                    }
                }
            }
        }
    }

}
