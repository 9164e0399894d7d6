package com.jaldarex.privatehour.bean

/**
 * status: "0" under review, "1" processing, anything else done. createTime is in milliseconds.
 */
data class RefundOrderProgressData(
    val createTime: Long = 0L,
    val payAmount: String = "",
    val storeName: String = "",
    val status: String = "0",
)
