/*
 * Deserializable paid-style config with a style string and per-entry subscription settings. Each
 * entry picks its SKU ids by payment way, preferring the WeChat list when it applies.
 */
package com.jaldarex.privatehour.bean

import kotlinx.serialization.Serializable

@Serializable
data class PaidStyleBean(
    var style_ab: String = "",
    var sub_config: List<SubConfig> = listOf()
) {
    @Serializable
    data class SubConfig(
        var entry_id: Int = 0,// 入口id
        var sub_close: Int = 0,
        var sub_sku: MutableList<Int> = mutableListOf(),
        var sub_sku_wx: MutableList<Int> = mutableListOf(),   // 微信下单 sku（选填，有值则拉起用此 id；支付宝仍用 sub_sku）
        var sub_style: Int = 0,
        var retain_switch: Boolean = false,// 二次挽留弹窗开关
        var retain_sku: MutableList<Int> = mutableListOf(),
        var coupon_sku: List<Int> = listOf(),// 优惠券sku
        var switch: Boolean = false,

        val ad_switch: Boolean = false,//  true 广告开关
        val vedio_url: String = "",
        val photo_url: String = "",

        ) {
        fun skuIdsForPayWay(way: YunyingPayWay?): List<Int> {
            // Null or non-WeChat ways, or a WeChat way with an empty sub_sku_wx, fall back to
            // sub_sku. For example, WECHAT with sub_sku_wx [] returns sub_sku.
            return if (way == YunyingPayWay.WECHAT && sub_sku_wx.isNotEmpty()) {
                // toList returns a separate read-only list, so changes to the mutable config lists
                // do not reach callers.
                sub_sku_wx.toList()
            } else {
                sub_sku.toList()
            }
        }
    }

}
