/*
 * Keeps four interstitial slots loaded and plays them back one after another as a round, then
 * reloads them for the next round. loadAds resets the counters and requests every slot.
 * loadedCount plus failedCount, checked in onLoadFinished, decides when the slots have settled.
 * start either plays at once or leaves pendingShow for onLoadFinished, and AdPollTask then steps
 * through the remaining slots on a timer. onAdClosed ends the round once closedCount reaches
 * loadedCount, reloading and calling dismissCallback, while idle blocks a second start until
 * loading settles.
 */
package app.ads

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.ads.glue.MultiCallback
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import app.common.AdGlobals
import java.util.Timer

object InterstitialAdManager {
    @JvmField
    var activity: FragmentActivity? = null
    /**
     * Told when a round ends: when every loaded ad has closed, or when a waiting start finds every
     * slot failed.
     */
    var dismissCallback: InterstitialRoundCallback? = null
    @JvmField
    val ads: ArrayList<WMInterstitialAd> = ArrayList<WMInterstitialAd>()
    /**
     * Number of slots requested per load, and also the loaded-plus-failed total that counts as
     * settled.
     */
    val adSlots: Int = 4
    val extras: HashMap<String, Any> = HashMap<String, Any>()
    /**
     * loadAds resets both counters, and onLoadFinished compares their sum with adSlots.
     */
    var loadedCount: Int = 0
    var failedCount: Int = 0
    // Nothing is loaded before the first start, so that start loads as a retry does.
    var needRetry: Boolean = true
    /**
     * Set when start arrives before loading settles, so onLoadFinished shows the round. Cleared
     * when a round closes or every slot fails.
     */
    var pendingShow: Boolean = false
    var timer: Timer? = null
    /**
     * Slot of the ad shown most recently in this round; AdPollTask advances it.
     */
    var currentIndex: Int = 0
    var closedCount: Int = 0
    /**
     * false from start until onLoadFinished sees every slot settled; while it is false, start
     * returns at once.
     */
    var idle: Boolean = true

    /**
     * Every show passes extras, so the app id is added once, when the object is first used.
     */
    init {
        val sdkConfig = AdGlobals.sdkConfig
        val appIdConfig = sdkConfig.appIdConfig
        val appId = appIdConfig?.appId ?: ""
        extras.put("self_appId", appId)
    }

    /**
     * Clearing ads first keeps list indices equal to slot numbers. The four branches differ only
     * in the listener each slot gets.
     */
    fun loadAds() {
        needRetry = false
        closedCount = 0
        loadedCount = 0
        failedCount = 0
        ads.clear()
        for (i in 0 until adSlots) {
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i == 3) {
                            val interstitialAd5Id = getAdId(i)
                            val request5 = WMInterstitialAdRequest(interstitialAd5Id, "", null)
                            val interstitialAd5 = WMInterstitialAd(activity, request5)
                            interstitialAd5.setInterstitialAdListener(MultiCallback(6))
                            interstitialAd5.loadAd()
                            ads.add(interstitialAd5)
                        }
                    } else {
                        val interstitialAd4Id = getAdId(i)
                        val request4 = WMInterstitialAdRequest(interstitialAd4Id, "", null)
                        val interstitialAd4 = WMInterstitialAd(activity, request4)
                        interstitialAd4.setInterstitialAdListener(AdEventListener(5))
                        interstitialAd4.loadAd()
                        ads.add(interstitialAd4)
                    }
                } else {
                    val interstitialAd3Id = getAdId(i)
                    val request3 = WMInterstitialAdRequest(interstitialAd3Id, "", null)
                    val interstitialAd3 = WMInterstitialAd(activity, request3)
                    interstitialAd3.setInterstitialAdListener(MultiCallback(5))
                    interstitialAd3.loadAd()
                    ads.add(interstitialAd3)
                }
            } else {
                val interstitialAd2Id = getAdId(i)
                val request2 = WMInterstitialAdRequest(interstitialAd2Id, "", null)
                val interstitialAd2 = WMInterstitialAd(activity, request2)
                interstitialAd2.setInterstitialAdListener(AdEventListener(4))
                interstitialAd2.loadAd()
                ads.add(interstitialAd2)
            }
        }
    }

    /**
     * Reads the first ad_id entry of the style config: slots 0 to 3 map to its interstitial2 to
     * interstitial5 fields. A null anywhere along that chain, or an index outside 0..3, returns id
     * unchanged from its initial value.
     */
    fun getAdId(index: Int): String {
        var id = ""
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        val config5 = AdConfigUtil.getAdStyleBean()
                        if (config5 != null) {
                            val ad5 =
                                    config5.ad_id?.firstOrNull()
                            if (ad5 != null) {
                                val interstitial5 = ad5.interstitial5
                                if (interstitial5 != null) {
                                    id = interstitial5
                                }
                            }
                        }
                    }
                    return id
                } else {
                    val config4 = AdConfigUtil.getAdStyleBean()
                    if (config4 != null) {
                        val ad4 = config4.ad_id?.firstOrNull()
                        if (ad4 != null) {
                            val interstitial4 = ad4.interstitial4
                            if (interstitial4 != null) {
                                id = interstitial4
                            }
                        }
                    }
                    return id
                }
            } else {
                val config3 = AdConfigUtil.getAdStyleBean()
                if (config3 != null) {
                    val ad3 = config3.ad_id?.firstOrNull()
                    if (ad3 != null) {
                        val interstitial3 = ad3.interstitial3
                        if (interstitial3 != null) {
                            id = interstitial3
                        }
                    }
                }
                return id
            }
        } else {
            val config2 = AdConfigUtil.getAdStyleBean()
            if (config2 != null) {
                val ad2 = config2.ad_id?.firstOrNull()
                if (ad2 != null) {
                    val interstitial2 = ad2.interstitial2
                    if (interstitial2 != null) {
                        id = interstitial2
                    }
                }
            }
            return id
        }
    }

    /**
     * If every slot has settled, shows ads[0] now and lets the timer step through the rest.
     * Otherwise it sets pendingShow so onLoadFinished shows them, and loads only after an
     * all-failed round or before the first load.
     */
    @JvmStatic
    fun start(callback: InterstitialRoundCallback?) {
        // Repeat calls are ignored while a round is loading or waiting; only onLoadFinished sets
        // idle back.
        if (!idle) {
            return
        }
        idle = false
        // Cancels any timer left from an earlier round, so an old task does not keep stepping
        // currentIndex.
        stopTimer()
        dismissCallback = callback
        if (failedCount + loadedCount >= adSlots) {
            val ad = ads[0]
            if (ad != null && ad.isReady()) {
                ad.show(activity, extras)
            }
            currentIndex = 0
            val t = Timer()
            timer = t
            // The first tick runs at once and moves to slot 1, then one tick follows every 500 ms.
            t.schedule(AdPollTask(0), 0L, 500L)
        } else {
            pendingShow = true
            if (needRetry) {
                loadAds()
            }
        }
    }

    /**
     * Example: 3 loaded and 1 failed gives a count of 4, so the waiting show starts. 0 loaded and
     * 4 failed dismisses a waiting start at once instead.
     */
    fun onLoadFinished() {
        val loaded = loadedCount
        val failed = failedCount
        val count = loaded + failed
        logMessage("所有加载完成 成功" + loaded + " 失败" + failed + " 总数量" + count)
        val slots = adSlots
        // A waiting start is served here the same way start would serve it: show ads[0], then hand
        // the rest to the timer.
        if (count >= slots) {
            idle = true
            if (pendingShow) {
                val ad = ads[0]
                if (ad != null && ad.isReady()) {
                    ad.show(activity, extras)
                }
                currentIndex = 0
                val t = Timer()
                timer = t
                t.schedule(AdPollTask(0), 0L, 500L)
            }
        }
        // This runs after the block above, so an all-failed round has already set idle back to
        // true.
        if (loadedCount == 0 && failedCount >= slots) {
            logMessage("///所有加载都错误要去加载激励广告 就是一个都没有成功")
            // Only a waiting start is dismissed; a failed preload's round was dismissed on its
            // last close.
            val cb = dismissCallback
            if (cb != null && pendingShow) {
                cb.onDismissed()
            }
            // needRetry makes the next start call loadAds. Because failedCount is now 0, the sum
            // stays below adSlots, so that start waits instead of showing.
            needRetry = true
            failedCount = 0
            pendingShow = false
        }
    }

    /**
     * Example: 3 of 4 slots loaded, so the third close reloads all slots for the next round and
     * calls onDismissed.
     */
    fun onAdClosed() {
        closedCount++
        if (closedCount >= loadedCount) {
            logMessage("///所有加载成功的广告都已经关闭了 进入下一流程 比如打开激励视频")
            logMessage("///并且重新预加载广告")
            pendingShow = false
            loadAds()
            val cb = dismissCallback
            if (cb != null) {
                cb.onDismissed()
            }
        }
    }

    /**
     * With no timer set, this only clears the field and logs. AdPollTask calls it from the timer
     * thread to end its own schedule.
     */
    fun stopTimer() {
        val t = timer
        if (t != null) {
            t.cancel()
        }
        timer = null
        logMessage("定时器已停止")
    }

    /**
     * Info-level Logcat output under one fixed tag; AdPollTask and RewardAdManager log through it
     * too.
     */
    fun logMessage(msg: String) {
        Log.i("zhbad", msg)
    }
}
