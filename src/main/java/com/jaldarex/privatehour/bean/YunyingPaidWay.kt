/*
 * Immutable pair of show_type and paid_way strings, both defaulting to "alipay".
 */
package com.jaldarex.privatehour.bean

data class YunyingPaidWay(
    val show_type: String = "alipay",
    val paid_way: String = "alipay",
)
