/*
 * Runs an Alipay payment through PayTask.payV2 and posts the returned result map to the handler as
 * a Message's obj.
 */
package com.jaldarex.privatehour.utils

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask

/**
 * 在子线程调起支付宝支付，把支付宝返回的结果 Map 作为 msg.obj 发给 handler（由 HandlerCallback 解析）。
 */
class AlipayTask(
    private val activity: Activity,
    private val orderInfo: String,
    private val handler: Handler
) : Runnable {
    override fun run() {
        // payV2 blocks until the payment ends, so run() must execute off the main thread.
        val result: Map<String, String> = PayTask(activity).payV2(orderInfo, true)
        val msg = Message.obtain()
        msg.obj = result
        handler.sendMessage(msg)
    }
}
