package reward

import adbean.AdEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

/**
 * The reward hook of one reward show: sets the reward flag and completes the show's result with
 * true. kind tells the places apart in the log.
 */
class RewardFlagCallbacks(
    private val kind: Int,
    private val flag: Ref.BooleanRef,
    private val result: CompletableDeferred<Boolean>,
) : (AdEvent) -> Unit {
    override fun invoke(event: AdEvent) {
        flag.element = true
        result.complete(true)
    }
}
