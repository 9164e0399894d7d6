/*
 * Handles the interaction events of a shown native ad; NativeAdManager.showNativeAd attaches it to
 * the ad it displays. Clicks and renders are only logged. A display error is reported as an
 * ad_fail event with the Feature.yuan_sheng entry id, the Native type name and the error message.
 * An exposure converts the AdInfo and reports an ad show.
 */
package app.ads

import android.util.Log
import android.view.View
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.utils.AdReportUtil
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.ReportUtil
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.WMNativeAdData
import converters.AdInfoConverter

class NativeAdInteractionCallback : WMNativeAdData.NativeAdInteractionListener {
    override fun onADClicked(adInfo: AdInfo?) {
        Log.i("zhbnativead", "Native 原生广告点击成功: placementId = ${adInfo?.getPlacementId()}")
    }

    override fun onADError(adInfo: AdInfo?, err: WindMillError?) {
        val placementId = adInfo?.getPlacementId()
        val errorCode = err?.errorCode
        val errorMessage = err?.getMessage()
        Log.i("zhbnativead", "Native 原生广告展示失败: placementId = $placementId，错误码$errorCode，错误提示$errorMessage")
        // A missing error or message still sends the report, with an empty fail_reason.
        val message = err?.getMessage() ?: ""
        val adConfigBean = Feature.yuan_sheng
        val dotAdType = ReportUtil.DotAdType.Native
        CommonUtils.reportEvent("ad_fail", mapOf("ad_index" to adConfigBean.entryId, "ad_type" to dotAdType.description, "fail_reason" to message))
    }

    override fun onADExposed(adInfo: AdInfo?) {
        Log.i("zhbnativead", "Native 原生广告展示成功: placementId = ${adInfo?.getPlacementId()},loadId = ${adInfo?.getLoadId()}")
        // A null adInfo gives a null event, which is still passed on to reportAdShow.
        val adEvent = adInfo?.let { AdInfoConverter.toAdEvent(it) }
        AdReportUtil.reportAdShow(adEvent, Feature.yuan_sheng, ReportUtil.DotAdType.Native, false)
    }

    override fun onADRenderSuccess(adInfo: AdInfo?, view: View?, width: Float, height: Float) {
        Log.i("zhbnativead", "Native 原生广告渲染成功: placementId = ${adInfo?.getPlacementId()}")
    }
}
