/*
 * On any event, completes the shared result with true when the rewarded flag is still false.
 */
package com.jaldarex.jinshida_sdk.ad

import kotlin.jvm.internal.Ref
import adbean.AdEvent

class RewardResultHandler(private val rewarded: Ref.BooleanRef, private val result: kotlinx.coroutines.CompletableDeferred<Boolean>, private val kind: Int) : (AdEvent) -> Unit {
    override fun invoke(event: AdEvent) {
        if (!rewarded.element) result.complete(true)
    }
}
