package com.jaldarex.privatehour.bean

/**
 * Same fields as ParamOrderStr, posted to the WeChat order path.
 */
data class OrderWxConfig(
    val productId: String,
    val storeName: String,
    val featureType: Int,
    val amount: Double,
    val payErrorStr: String?,
)
