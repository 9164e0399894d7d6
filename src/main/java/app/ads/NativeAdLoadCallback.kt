/*
 * Receives the load result of the request made in NativeAdManager.loadNativeAd. An error is logged
 * and reported as ad_fail. A successful load stores the returned list and shows it at once only if
 * a container is already set.
 */
package app.ads

import android.util.Log
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.ReportUtil
import com.windmill.sdk.WindMillError
import com.windmill.sdk.natives.WMNativeAd

class NativeAdLoadCallback : WMNativeAd.NativeAdLoadListener {
    override fun onError(err: WindMillError, placementId: String?) {
        Log.i("zhbnativead", "原生广告错误: error = $err, placementId = $placementId")
        val errorMessage = err.getMessage() ?: ""
        val adConfigBean = Feature.yuan_sheng
        val dotAdType = ReportUtil.DotAdType.Native
        CommonUtils.reportEvent("ad_fail", mapOf("ad_index" to adConfigBean.entryId, "ad_type" to dotAdType.description, "fail_reason" to errorMessage))
    }

    override fun onFeedAdLoad(placementId: String?) {
        Log.i("zhbnativead", "原生广告onFeedAdLoad:  placementId = $placementId")
        var dataList = NativeAdManager.nativeAd?.getNativeADDataList()
        // A null list counts as size 0, so nothing is stored and the earlier list stays.
        if (dataList?.size ?: 0 > 0) {
            NativeAdManager.nativeAdList = dataList
            if (NativeAdManager.container != null) {
                NativeAdManager.showNativeAd()
            }
        }
    }
}
