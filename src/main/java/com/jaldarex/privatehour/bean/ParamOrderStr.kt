/*
 * Order request: product id, store name, feature type, amount and optional error text.
 */
package com.jaldarex.privatehour.bean

data class ParamOrderStr(
    val productId: String,
    val storeName: String,
    val featureType: Int,
    val amount: Double,
    val payErrorStr: String?,
)
