package com.jaldarex.jinshida_sdk.ad

import adbean.AdError
import kotlinx.coroutines.CompletableDeferred

/**
 * Ends a reward show without a reward: kind 0 on close, kind 1 on failure. A result that is
 * already set (the reward came first) stays.
 */
class DeferredCallback(private val result: CompletableDeferred<Boolean>, private val kind: Int) :
    () -> Unit, (AdError?) -> Unit {
    override fun invoke() {
        result.complete(false)
    }

    override fun invoke(error: AdError?) {
        result.complete(false)
    }
}
