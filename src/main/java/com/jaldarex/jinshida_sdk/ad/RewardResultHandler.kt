package com.jaldarex.jinshida_sdk.ad

import kotlin.jvm.internal.Ref
import adbean.AdEvent

class RewardResultHandler(private val finished: Ref.BooleanRef, private val continuation: kotlinx.coroutines.CompletableDeferred<Boolean>, private val kind: Int) : (AdEvent) -> Unit {
    override fun invoke(event: AdEvent) {
        // Completes with true unless the reward flag is already set. Later completions have no
        // effect.
        if (!finished.element) continuation.complete(true)
    }
}
