/*
 * Keeps one ad unit's WMInterstitialAd and routes display-state updates to the listener registered
 * under currentActivityHash, using the current, event and error helpers from AdController.
 */
package controller

import com.jaldarex.jinshida_sdk.ad.kt.support.InterstitialDisplayState
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.models.AdInfo

/**
 * Holds the interstitial of one ad unit and hands its show events to the showing activity's
 * listener.
 */
class InterstitialAdController(adUnitId: String, cacheDuration: Long) : AdController(adUnitId, cacheDuration) {
    var interstitialAd: WMInterstitialAd? = null

    fun updateDisplayState(state: InterstitialDisplayState, adInfo: AdInfo? = null, error: WindMillError? = null) {
        when (state) {
            // Shown and Clicked look up the listener and keep it. Close and Failed remove it, so
            // later events of that show reach no listener.
            InterstitialDisplayState.Shown -> current(false)?.onAdShow(event(adInfo))
            InterstitialDisplayState.Clicked -> current(false)?.onAdClicked(event(adInfo))
            InterstitialDisplayState.Close -> current(true)?.onAdClosed()
            InterstitialDisplayState.Failed -> current(true)?.onAdFailed(error(error))
        }
    }
}
