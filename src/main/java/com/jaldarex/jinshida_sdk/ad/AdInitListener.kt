/*
 * Ad SDK start callback: a success is logged at info level, and a failure is logged at error level
 * with its code and message.
 */
package com.jaldarex.jinshida_sdk.ad

import android.util.Log
import com.windmill.sdk.WindMillAdInitListener

/**
 * Logs how the ad SDK start ended.
 */
class AdInitListener : WindMillAdInitListener {
    override fun onInitSuccess() {
        Log.i("JSD_SDK_AD_AdHelper", "广告初始化成功")
    }

    override fun onInitFailed(code: Int, message: String?) {
        Log.e("JSD_SDK_AD_AdHelper", "广告初始化失败: code = $code, message = $message")
    }
}
