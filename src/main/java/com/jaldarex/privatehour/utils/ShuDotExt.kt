/*
 * Sends each analytics event off the caller's thread: a coroutine on AppScope logs it to Logcat
 * and hands it, with every value turned into a string, to an EventLogger.
 */
package com.jaldarex.privatehour.utils

import android.util.Log
import androidx.media3.common.util.DispatchRunnable
import eventlog.EventLogger
import kotlinx.coroutines.launch

// 在后台协程作用域中上报打点事件
fun shuDot(eventName: String, params: Map<String, Any?>) {
    AppScope.scope.launch {
        Log.d("ShuDot", "$eventName: $params")
        // Also appended to the event log file (externalCacheDir).
        DispatchRunnable(11, EventLogger(AppContext.get()), eventName, params.mapValues { it.value.toString() }).run()
    }
}
