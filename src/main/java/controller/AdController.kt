package controller

import adbean.AdError
import adbean.AdEvent
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import converters.AdInfoConverter
import extensions.AdCallbacks

/**
 * What the controllers of one ad unit share: when it loaded, its last load error, and the
 * listener of the activity that shows it, keyed by the activity's hashCode.
 */
open class AdController(val adUnitId: String, val cacheDuration: Long) {
    /** elapsedRealtime of the last successful load; an ad older than cacheDuration is expired. */
    var loadTime: Long = 0L
    var lastError: AdError? = null
    var currentActivityHash: Int = 0
    val listeners: MutableMap<Int, AdCallbacks> = HashMap()

    protected fun event(adInfo: AdInfo?): AdEvent =
        if (adInfo != null) AdInfoConverter.toAdEvent(adInfo) else AdEvent(adUnitId, null, null)

    protected fun error(error: WindMillError?): AdError =
        if (error != null) AdError(error.errorCode, error.message ?: "") else AdError("广告展示失败", -1)

    /** The current listener; a show that ends (closed or failed) drops it. */
    protected fun current(end: Boolean): AdCallbacks? =
        if (end) listeners.remove(currentActivityHash) else listeners[currentActivityHash]
}
