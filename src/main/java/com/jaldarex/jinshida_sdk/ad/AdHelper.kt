/*
 * Loads and shows reward, interstitial, splash and native ads through com.windmill.sdk ad objects.
 * Each ad kind has its own lazily created controller for one ad unit ID. Load methods build a
 * request, store the new ad object on its controller and route results to listener objects. Show
 * methods register a callback, then show only if the stored ad is ready and not older than the
 * cache window; otherwise they report failure through that callback. Showing a reward ad runs in a
 * coroutine that reloads until the ad is ready or maxWaitingTime runs out.
 */
package com.jaldarex.jinshida_sdk.ad

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import android.content.Context
import adapi.AdLoadListener
import adapi.AdShowListener
import callback.AdDismissCallback
import callback.LoadCallbackChain
import callback.SplashCallback
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdRequest
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdRequest
import controller.InterstitialAdController
import controller.NativeAdController
import controller.NativeLoadListener
import controller.RewardAdController
import controller.SplashAdController
import app.common.AdGlobals
import extensions.createInterstitialAdListener
import extensions.createRewardAdListener
import app.proxy.ProxyHandler
import adbean.AdError
import reward.RewardFlagCallbacks
import shared.FallbackCallbacks
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class AdHelper(
    val rewardId: String,
    val interstitialId: String,
    val splashId: String,
    val nativeId: String,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes. It is handed to the reward, interstitial
     * and splash controllers, and the show paths compare each controller's own cacheDuration
     * against the time elapsed since its loadTime.
     */
    val cacheDuration: Long = 30 * 60 * 1000L

    // Its JVM getter gets another name: getRewardController() below is the public one.
    @get:JvmName("rewardControllerLazy")
    private val rewardController: RewardAdController by lazy { RewardAdController(rewardId, cacheDuration) }
    private val interstitialController: InterstitialAdController by lazy { InterstitialAdController(interstitialId, cacheDuration) }
    /**
     * Exposed as the Lazy itself, so callers read splashController.value; the controller is
     * created on first access.
     */
    val splashController: Lazy<SplashAdController> = lazy { SplashAdController(splashId, cacheDuration) }
    private val nativeController: NativeAdController by lazy { NativeAdController(nativeId) }

    /**
     * Set true by showSplashAd to block a second show; AdCreator kind 0, passed into
     * SplashCallback, sets it back to false.
     */
    var isSplashShowing = false
    var lastShowTime = 0L

    /**
     * Construction throws IllegalStateException unless AdSdkState.isInitialized is true, so SDK
     * initialization has to run before any AdHelper is created.
     */
    init {
        if (!AdSdkState.isInitialized) {
            throw IllegalStateException("AdManager not initialized")
        }
    }

    /**
     * Holds the coroutine for the current showRewardAd call; a new call cancels it if it is still
     * active, so only one reward wait runs at a time.
     */
    private var job: Job? = null
    @JvmOverloads
    fun showRewardAd(
        activity: Activity,
        dismissCallback: AdDismissCallback,
        maxWaitingTime: Long = 8000L
    ) {
        // Passed empty to rewardAd.show below.
        val customRewardMap = HashMap<String, String>()

        val rewardListener = createRewardAdListener(
            dismissCallback,
            onAdClose = LoadAction(this, activity, 0)
        )

        // Given to the ProxyHandler on each reload; its final value is reported if the flow ends
        // without a reward.
        val lastLoadError = Ref.ObjectRef<AdError?>()

        job?.takeIf { it.isActive }?.cancel()
        job = launch {
            val startTime = System.currentTimeMillis()
            var rewardReady = false
            // Shared with RewardFlagCallbacks and RewardResultHandler, and overwritten by the
            // final result at the await below.
            val isRewarded = Ref.BooleanRef()

            // Wait for the reward ad to become ready, reloading it until maxWaitingTime has passed
            while (System.currentTimeMillis() - startTime < maxWaitingTime) {
                val rewardAd = getRewardController().rewardAd
                if (rewardAd?.isReady == true) {
                    rewardReady = true
                    break
                }

                // Measured before the 500 ms delay below, and used as the timeout for this round's
                // load.
                val remainingTime = maxWaitingTime - (System.currentTimeMillis() - startTime)
                if (remainingTime <= 0) break

                delay(500)

                // The loop waits on this deferred, which is passed only to the ProxyHandler for
                // this load.
                val requestDeferred = CompletableDeferred<Boolean>()
                getRewardController().loadAd(
                    activity,
                    buildParams(),
                    ProxyHandler(27, requestDeferred, lastLoadError)
                )

                try {
                    // A timeout leaves rewardReady false and ends the wait. With the default 8000
                    // ms, each round costs at least 1000 ms of delays plus load time, so there are
                    // at most about eight rounds even if loads return at once.
                    withTimeout(remainingTime.toDuration(DurationUnit.MILLISECONDS)) { requestDeferred.await() }
                } catch (_: TimeoutCancellationException) {
                    break
                }
                delay(500)
            }

            if (rewardReady) {
                val resultDeferred = CompletableDeferred<Boolean>()
                // Every callback below shares resultDeferred. Only the first completion counts,
                // and its value decides whether the final failure report is skipped.
                val listener = createRewardAdListener(
                    rewardListener,
                    RewardFlagCallbacks(3, isRewarded, resultDeferred),
                    DeferredCallback(resultDeferred, 0),
                    DeferredCallback(resultDeferred, 1),
                    RewardResultHandler(isRewarded, resultDeferred, 0),
                    RewardResultHandler(isRewarded, resultDeferred, 1)
                )
                val controller = getRewardController()
                val hashCode = activity.hashCode()
                controller.currentActivityHash = hashCode
                // The listener is stored under the activity's hashCode, which also becomes
                // currentActivityHash.
                controller.listeners[hashCode] = listener
                val rewardAd = controller.rewardAd
                if (rewardAd != null && rewardAd.isReady) {
                    val now = SystemClock.elapsedRealtime()
                    val loadedAt = controller.loadTime
                    val duration = controller.cacheDuration
                    // Example: loadTime 1,000,000, now 2,900,000 and duration 1,800,000 give
                    // 1,900,000 > 1,800,000, so the listener gets an expiry failure instead of a
                    // show.
                    val isExpired = (now - loadedAt) > duration
                    if (isExpired) {
                        listener.onAdFailed(AdError("广告过期", 1))
                    } else {
                        controller.rewardAd!!.show(activity, customRewardMap)
                    }
                } else {
                    // The ad is not ready at this point, so the listener gets a failure with a
                    // null error.
                    listener.onAdFailed(null)
                }
                // Suspends until one of the callbacks completes resultDeferred.
                isRewarded.element = resultDeferred.await()
            }
            // Also reached when the wait loop timed out; the caller then gets lastLoadError, which
            // may be null.
            if (!isRewarded.element) {
                rewardListener.onAdFailed(lastLoadError.element)
            }
        }
    }

    fun getRewardController(): RewardAdController = rewardController

    /**
     * Uses an empty string for self_appId when appIdConfig is null.
     */
    fun buildParams(): HashMap<String, String> = HashMap<String, String>().apply {
        put("self_appId", AdGlobals.sdkConfig.appIdConfig?.appId ?: "")
    }

    @JvmOverloads
    fun loadRewardAd(
        activity: Activity,
        localCallback: AdLoadListener = FallbackCallbacks(21),
    ) {
        // A mutable copy seeded from buildParams, given both to the load call and to
        // RewardLoadCallback.
        val params = emptyMap<String, String>().toMutableMap()
        params.putAll(buildParams())
        // Pairs FallbackCallbacks(0) with RewardLoadCallback, which carries the caller's
        // localCallback.
        val callback = LoadCallbackChain(
            FallbackCallbacks(0),
            RewardLoadCallback(this, activity, params, localCallback)
        )
        getRewardController().loadAd(activity, params, callback)
    }

    @JvmOverloads
    fun loadSplashAd(
        activity: Activity,
        localCallback: AdLoadListener = FallbackCallbacks(21),
    ) {
        val p = HashMap<String, Any>()
        p.putAll(buildParams())
        val controller = splashController.value
        // While a splash load is in progress, the caller gets a "正在加载中" failure and no new request
        // is made.
        if (controller.isLoading) {
            Log.d("JSD_SDK_AD_SplashAdController", "广告正在加载中，返回")
            controller.isLoading = true
            localCallback.onFailed(AdError("正在加载中", 1))
            return
        }
        p["ad_key_width"] = 0
        p["ad_key_height"] = 0
        val request = WMSplashAdRequest(controller.adUnitId, "", p)
        request.setDisableAutoHideAd(false)
        // The ad is stored on the controller before loading starts, so showSplashAd can find it.
        // Load results go to a ProxyHandler that holds the controller and localCallback.
        val splashAd = WMSplashAd(activity, request, ProxyHandler(4, controller, localCallback))
        controller.splashAd = splashAd
        splashAd.loadAdOnly()
    }

    fun showSplashAd(
        container: ViewGroup?, callback: AdShowListener,
    ) {
        // The flag stays true until a SplashCallback path resets it, so any call made in between
        // fails at once.
        if (isSplashShowing) {
            Log.e("JSD_SDK_AD_AdHelper", "showSplashAd: 广告正在展示中，本次展示无效")
            callback.onFail(AdError("广告正在展示中", 1))
            return
        }
        isSplashShowing = true
        // Stored as controller.showCallback, so the expiry and not-ready failures below go through
        // the same wrapper.
        val cb = SplashCallback(
            callback,
            SplashAction(this, 0),
            AdCreator(this, 0),
            SplashAction(this, 1),
            FallbackCallbacks(0)
        )
        val controller = splashController.value
        controller.showCallback = cb
        val splashAd = controller.splashAd
        if (splashAd != null && splashAd.isReady) {
            // Same expiry rule as the reward path, measured with elapsedRealtime.
            if (SystemClock.elapsedRealtime() - controller.loadTime > controller.cacheDuration) {
                controller.showCallback?.onAdFailed(AdError("广告过期", 1))
            } else {
                controller.splashAd!!.showAd(container)
            }
        } else {
            // The ad is not ready, so the callback gets the controller's lastError.
            controller.showCallback?.onAdFailed(controller.lastError)
        }
    }

    @JvmOverloads
    fun loadInterstitialAd(
        activity: Activity,
        localCallback: AdLoadListener = FallbackCallbacks(20),
    ) {
        val p = HashMap<String, Any>()
        p.putAll(buildParams())
        val controller = interstitialController
        val request = WMInterstitialAdRequest(controller.adUnitId, "", p)
        val interstitialAd = WMInterstitialAd(activity, request)
        controller.interstitialAd = interstitialAd
        // The listener is attached before loadAd is called.
        interstitialAd.setInterstitialAdListener(ProxyHandler(2, controller, localCallback))
        controller.interstitialAd?.loadAd()
    }

    fun showInterstitialAd(
        activity: Activity,
        callback: AdShowListener,
    ) {
        // Wraps the caller's listener with ShowAction kind 0 and LoadAction kind 1, both bound to
        // this helper and activity.
        val cb = createInterstitialAdListener(
            callback,
            ShowAction(0, this, activity),
            LoadAction(this, activity, 1)
        )
        val controller = interstitialController
        val options = HashMap<String, String>()
        val hashCode = activity.hashCode()
        controller.currentActivityHash = hashCode
        // Registered under the activity's hashCode, as in the reward path.
        controller.listeners[hashCode] = cb
        val interstitialAd = controller.interstitialAd
        if (interstitialAd != null && interstitialAd.isReady) {
            if (SystemClock.elapsedRealtime() - controller.loadTime > controller.cacheDuration) {
                cb.onAdFailed(AdError("广告过期", 1))
            } else {
                controller.interstitialAd!!.show(activity, options)
            }
        } else {
            // The ready check fails, so the callback gets controller.lastError.
            cb.onAdFailed(controller.lastError)
        }
    }

    @JvmOverloads
    fun loadNativeAd(
        context: Context,
        localCallback: AdLoadListener = FallbackCallbacks(20),
    ) {
        // Unlike the other loads, the native request carries no buildParams entries.
        val p = HashMap<String, Any>()
        val controller = nativeController
        p["ad_key_width"] = 0
        p["ad_key_height"] = 0
        val request = WMNativeAdRequest(controller.adUnitId, "", 2, p)
        val nativeAd = WMNativeAd(context, request)
        controller.nativeAd = nativeAd
        // NativeLoadListener gets both the caller's callback and the controller whose nativeAd was
        // just set.
        nativeAd.loadAd(NativeLoadListener(localCallback, controller))
    }

}
