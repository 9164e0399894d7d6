/*
 * Loads a native ad batch for the flow placement and puts its first entry into container.
 * loadNativeAd stores the activity and starts the request. NativeAdLoadCallback later fills
 * nativeAdList and calls showNativeAd if container is already set; otherwise showNativeAd has to
 * be called once container exists.
 */
package app.ads

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdContainer
import com.windmill.sdk.natives.WMNativeAdData
import com.windmill.sdk.natives.WMNativeAdRequest
import listeners.NativeAdRenderer

object NativeAdManager {
    var activity: FragmentActivity? = null
    var container: FrameLayout? = null
    var nativeAd: WMNativeAd? = null
    var nativeAdList: List<WMNativeAdData>? = null

    fun loadNativeAd(activity: FragmentActivity?, dispatchers: Any?, showNativeMaxHeight: Int) {
        this.activity = activity
        val params = HashMap<String, Any>()
        params["ad_key_width"] = 0
        // A negative max height is clamped to 0, and width is always sent as 0.
        params["ad_key_height"] = if (showNativeMaxHeight >= 0) showNativeMaxHeight else 0
        val config = AdConfigUtil.getAdStyleBean()
        // A missing config, ad_id entry or flow field leaves the placement empty, and the load is
        // skipped.
        val placementId = config?.ad_id?.firstOrNull()?.flow ?: ""
        if (placementId.isEmpty()) {
            Log.i("zhbnativead", "原生广告位ID为null placementId =$placementId")
            return
        } else {
            val wMNativeAdRequest = WMNativeAdRequest(placementId, "", 2, params)
            nativeAd = WMNativeAd(activity, wMNativeAdRequest)
            nativeAd?.loadAd(NativeAdLoadCallback())
        }
    }

    fun showNativeAd() {
        var nativeADDataList = nativeAdList ?: return
        if (nativeADDataList?.size ?: 0 <= 0) {
            return
        }
        var showAd: WMNativeAdData? = nativeADDataList?.get(0)
        showAd?.setInteractionListener(NativeAdInteractionCallback())
        // Express ads render their own view. It is detached from any old parent first, because
        // addView throws for a View that already has a parent.
        if (showAd?.isExpressAd() == true) {
            showAd?.render()
            var expressAdView = showAd?.expressAdView
            val parent = expressAdView?.parent
            if (parent is ViewGroup) {
                parent.removeView(expressAdView)
            }
            container?.removeAllViews()
            container?.addView(expressAdView)
            container?.visibility = View.VISIBLE
        } else {
            // Other ads are bound into a fresh WMNativeAdContainer by NativeAdRenderer, and that
            // container replaces the old content.
            val adContainer = WMNativeAdContainer(activity)
            showAd?.connectAdToView(activity, adContainer, NativeAdRenderer())
            var expressAdView = showAd?.expressAdView
            val parent = expressAdView?.parent
            if (parent is ViewGroup) {
                parent.removeView(expressAdView)
            }
            container?.removeAllViews()
            container?.addView(adContainer)
        }
    }
}
