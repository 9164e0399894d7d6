/*
 * Handles a returned ActivityResult by writing it and kind to the debug log under tag DEBUG_SLOT.
 */
package com.jaldarex.privatehour.feature.home

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * 订阅页返回结果（kind 0：我的页面的订阅页），只记录日志
 */
class ResultCallbacks(val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        Log.d("DEBUG_SLOT", "支付返回信息 kind=$kind $result")
    }
}
