/*
 * Sends analytics events through CommonUtils.reportEvent. Some events have fixed names and no
 * parameters, for the treaty placeholder page and its popup. Others are ad show and ad fail
 * events, which carry the feature's entry id as ad_index and the ad type's description as ad_type.
 * Each method builds its event name and parameter map and reports once per call. None of them
 * reads or writes reportedKeys, a mutable set shared by the object.
 */
package com.jaldarex.privatehour.utils

import adbean.AdError
import adbean.AdEvent
import com.jaldarex.privatehour.bean.Feature

object AdReportUtil {

    @JvmField
    val reportedKeys = LinkedHashSet<Any>()

    /**
     * 填充占位页进入埋点
     */
    @JvmStatic
    fun reportTreatyEnter() {
        val eventName = "sub_treaty_enter"
        CommonUtils.reportEvent(eventName)
    }

    /**
     * 填充占位页点击同意埋点
     */
    @JvmStatic
    fun reportTreatyAgree() {
        val eventName = "sub_treaty_agree"
        CommonUtils.reportEvent(eventName)
    }

    /**
     * 填充占位页点击不同意埋点
     */
    @JvmStatic
    fun reportTreatyCancel() {
        val eventName = "sub_treaty_cancel"
        CommonUtils.reportEvent(eventName)
    }

    /**
     * Popup counterpart of the page agree and cancel events, sent under its own event name.
     */
    @JvmStatic
    fun reportTreatyPopAgree() {
        val eventName = "sub_treaty_pop_agree"
        CommonUtils.reportEvent(eventName)
    }

    @JvmStatic
    fun reportTreatyPopCancel() {
        val eventName = "sub_treaty_pop_cancel"
        CommonUtils.reportEvent(eventName)
    }

    /**
     * 广告显示埋点
     * 上报字段：ad_index、ad_type、ecpm（原值除以100）、is_auto
     * @param ad 广告实例
     * @param feature 功能点入口，参考Feature定义
     * @param adType 广告类型，参考ReportUtil.DotAdType定义
     * @param isAuto 是否为自动展示，true为自动展示，false为用户主动点击展示
     */
    @JvmStatic
    @JvmOverloads
    fun reportAdShow(ad: AdEvent?, feature: Feature, adType: ReportUtil.DotAdType, isAuto: Boolean = true) {
        // A missing or non-numeric ecpm becomes 0.0; for example, "1550" is reported as 15.5.
        val ecpm = ((ad?.ecpm ?: "").toDoubleOrNull() ?: 0.0)/100
        var eventName = "ad_show"
        // ad_index is the feature's entry id, the same id used to look up entry configuration.
        val ad_index = feature.entryId
        val ad_type = adType.description
        CommonUtils.reportEvent(eventName, mapOf("ad_index" to ad_index, "ad_type" to ad_type, "ecpm" to ecpm, "is_auto" to isAuto))
    }

    /**
     * 广告加载失败埋点
     * 上报字段：ad_index、ad_type、fail_reason
     * @param adError 广告错误信息，为空时不上报
     * @param feature 功能点类型，参考Feature定义
     * @param adType 广告类型，参考ReportUtil.DotAdType定义
     */
    @JvmStatic
    fun reportAdFail(adError: AdError?, feature: Feature, adType: ReportUtil.DotAdType) {
        // A null error sends no event at all.
        if (adError == null) return

        val eventName = "ad_fail"
        val ad_index = feature.entryId
        val ad_type = adType.description
        // The error message is sent unchanged as fail_reason.
        val reason: String = adError.message
        CommonUtils.reportEvent(eventName, mapOf("ad_index" to ad_index, "ad_type" to ad_type, "fail_reason" to reason))
    }

    @JvmStatic
    fun reportLoadFail(ad_type: String, reason: String?) {
        // A null reason is kept in the map as a null value.
        val params = mapOf(
            "ad_type" to ad_type,
            "fail_reason" to reason
        )
        // A load failure goes out as the same ad_fail event, without an ad_index.
        CommonUtils.reportEvent("ad_fail", params)
    }

}
