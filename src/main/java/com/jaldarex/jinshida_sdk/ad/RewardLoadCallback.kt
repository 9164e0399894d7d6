package com.jaldarex.jinshida_sdk.ad

import adapi.AdLoadListener
import adbean.AdError
import android.app.Activity
import android.util.Log

/**
 * Hands the result of a reward load, made with [params], on to the caller's [local] callback.
 */
class RewardLoadCallback(
    private val helper: AdHelper,
    private val activity: Activity,
    private val params: MutableMap<String, String>,
    private val local: AdLoadListener,
) : AdLoadListener {
    override fun onLoaded() {
        local.onLoaded()
    }

    override fun onFailed(error: AdError?) {
        Log.d("JSD_SDK_AD_RewardAdController", "激励广告加载失败: params = $params, error = $error")
        local.onFailed(error)
    }
}
