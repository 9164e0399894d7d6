package com.jaldarex.privatehour.bean

import kotlinx.serialization.Serializable

/**
 * SKU catalogue of the config. Products are matched by id from the sub_sku / retain_sku /
 * coupon_sku lists of PaidStyleBean.SubConfig.
 */
@Serializable
data class PaidSkuBean(
    var products: MutableList<Product> = mutableListOf(),
    var coupon_sku: MutableList<Product> = mutableListOf(),// 优惠券商品
    var sku_ab: String = "",
) {
    @Serializable
    data class Product(
        var id: Int = 0,
        var amount: Double = 0.0,
        var originalPrice: Double = 0.0,
        var cycle: Int = 0,// 会员周期，对应 FEIXIANGMemberType.flag
        var tag: Int? = null,
        var storeName: String = "",
        var storeCode: String = "",
        var paySuccessTime: Long = 0L,// 订阅成功时间
    ) {
        fun setPaySuccessData(time: Long) {
            paySuccessTime = time
        }
    }
}
