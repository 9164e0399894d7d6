package controller

import adapi.AdLoadListener
import adbean.AdError
import com.windmill.sdk.WindMillError
import com.windmill.sdk.natives.WMNativeAd

/**
 * Passes the result of a native load on to the helper's load callback.
 */
class NativeLoadListener(private val callback: AdLoadListener, private val controller: NativeAdController) :
    WMNativeAd.NativeAdLoadListener {
    override fun onError(error: WindMillError?, placementId: String?) {
        callback.onFailed(if (error != null) AdError(error.errorCode, error.message ?: "") else null)
    }

    override fun onFeedAdLoad(placementId: String?) {
        callback.onLoaded()
    }
}
