package app.ads

import androidx.fragment.app.FragmentActivity
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdRequest
import app.common.AdGlobals
import java.util.Timer

object RewardAdManager {
    @JvmField
    var activity: FragmentActivity? = null
    var callback: RewardResultCallback? = null
    var showState: Int = 0
    var pendingShow: Boolean = false
    var rewardAd: WMRewardAd? = null
    var rewarded: Boolean = false
    var requested: Boolean = false
    var ready: Boolean = false
    var timer: Timer? = null
    var pollCount: Int = 0
    val extras: HashMap<String, Any> = HashMap<String, Any>()

    init {
        val sdkConfig = AdGlobals.sdkConfig
        val appIdConfig = sdkConfig.appIdConfig
        val appId = appIdConfig?.appId ?: ""
        extras.put("self_appId", appId)
    }

    /**
     * A missing reward id becomes "". Each call replaces rewardAd with a new instance and a new
     * listener.
     */
    fun loadRewardAd() {
        val rewardId =
                AdConfigUtil.getAdStyleBean()?.ad_id?.firstOrNull()?.reward ?: ""
        val request = WMRewardAdRequest(rewardId, "", extras)
        val ad = WMRewardAd(activity, request)
        rewardAd = ad
        ad.setRewardedAdListener(AdEventListener(6))
        rewardAd?.loadAd()
    }

    /**
     * Same contract as InterstitialAdManager.stopTimer: a cancelled Timer cannot be reused.
     */
    fun stopTimer() {
        val t = timer
        if (t != null) {
            t.cancel()
        }
        timer = null
        InterstitialAdManager.logMessage("定时器已停止")
    }

    /**
     * showState 2 shows at once if the ad is ready and otherwise reloads. State 1 always reloads.
     * Any other state marks pendingShow, and loads only when no ad was asked for yet.
     */
    @JvmStatic
    fun showRewardAd(callback: RewardResultCallback?) {
        requested = true
        this.callback = callback
        val mode = showState
        if (mode == 2) {
            val ad = rewardAd
            if (ad != null && ad.isReady()) {
                ad.show(activity, InterstitialAdManager.extras)
            } else {
                pendingShow = true
                rewardAd?.loadAd()
            }
        } else if (mode == 1) {
            pendingShow = true
            rewardAd?.loadAd()
        } else {
            pendingShow = true
            // No ad was asked for yet: the first request loads one and shows it when it arrives.
            if (rewardAd == null) loadRewardAd()
        }
    }
}
