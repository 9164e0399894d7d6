/*
 * Keeps one ad unit's WMSplashAd, a loading flag and the callback of the current show.
 * Display-state updates go to that callback, not to the activity listener map.
 */
package controller

import callback.SplashCallback
import com.jaldarex.jinshida_sdk.ad.kt.support.SplashDisplayState
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.splash.WMSplashAd

/**
 * Holds the splash of one ad unit; its show events go to the show's callback.
 */
class SplashAdController(adUnitId: String, cacheDuration: Long) : AdController(adUnitId, cacheDuration) {
    var isLoading: Boolean = false
    var splashAd: WMSplashAd? = null
    var showCallback: SplashCallback? = null

    fun updateDisplayState(state: SplashDisplayState, adInfo: AdInfo? = null, error: WindMillError? = null) {
        // The callback is read into a local first, so Close and Failed can clear the field and
        // still notify it.
        val callback = showCallback
        when (state) {
            SplashDisplayState.Shown -> callback?.onAdShow(event(adInfo))
            SplashDisplayState.Clicked -> callback?.onAdClicked(event(adInfo))
            SplashDisplayState.Close -> {
                // The field is cleared before the call, so a second end event reaches no callback.
                showCallback = null
                callback?.onAdClosed()
            }
            SplashDisplayState.Failed -> {
                showCallback = null
                callback?.onAdFailed(error(error))
            }
        }
    }
}
