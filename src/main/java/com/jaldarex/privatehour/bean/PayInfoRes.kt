package com.jaldarex.privatehour.bean

/**
 * Answer of /jsdapp/pay/order/yh: the order and the page that pays it.
 */
data class PayInfoRes(
    val orderId: String = "",
    val payUrl: String = "",
)
