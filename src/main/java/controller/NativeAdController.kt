package controller

import com.windmill.sdk.natives.WMNativeAd

/**
 * Holds the native ad of one ad unit.
 */
class NativeAdController(val adUnitId: String) {
    var nativeAd: WMNativeAd? = null
}
