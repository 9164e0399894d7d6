// Stand-ins for kotlinx.coroutines' completion states (internal there): CompletedExceptionally a
// completion with an exception, JobStates the "waiting for children" marker and the unboxing of
// a state.
package coroutinestate

open class CompletedExceptionally(@JvmField val cause: Throwable, handled: Boolean)

object JobStates {
    @JvmField
    val COMPLETING_WAITING_CHILDREN: Any = Any()

    @JvmStatic
    fun unboxState(state: Any?): Any? = state
}
