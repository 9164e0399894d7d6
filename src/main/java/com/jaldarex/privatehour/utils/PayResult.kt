package com.jaldarex.privatehour.utils

/**
 * 支付宝支付结果：resultStatus 为 "9000" 表示支付成功，其余（如 6001 用户取消、4000 失败）均为未支付。
 */
data class PayResult(val resultStatus: String = "4000") {
    fun isSuccess() = resultStatus == "9000"
}
