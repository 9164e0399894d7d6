package controller

import adapi.AdLoadListener
import android.app.Activity
import app.proxy.ProxyHandler
import com.jaldarex.jinshida_sdk.ad.kt.support.RewardedDisplayState
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdRequest

/**
 * Loads the reward video of one ad unit and hands its show events to the showing activity's
 * listener.
 */
class RewardAdController(adUnitId: String, cacheDuration: Long) : AdController(adUnitId, cacheDuration) {
    var rewardAd: WMRewardAd? = null

    /** Each load replaces the held ad; the result goes to [callback]. */
    fun loadAd(activity: Activity, params: Map<String, String>, callback: AdLoadListener) {
        val ad = WMRewardAd(activity, WMRewardAdRequest(adUnitId, "", HashMap<String, Any>(params)))
        rewardAd = ad
        ad.setRewardedAdListener(ProxyHandler(3, this, callback))
        ad.loadAd()
    }

    fun updateDisplayState(state: RewardedDisplayState, adInfo: AdInfo? = null, error: WindMillError? = null) {
        when (state) {
            RewardedDisplayState.Shown -> current(false)?.onAdShow(event(adInfo))
            RewardedDisplayState.Clicked -> current(false)?.onAdClicked(event(adInfo))
            RewardedDisplayState.Rewarded -> current(false)?.onAdRewarded(event(adInfo))
            RewardedDisplayState.Close -> current(true)?.onAdClosed()
            RewardedDisplayState.Failed -> current(true)?.onAdFailed(error(error))
        }
    }
}
