// Stand-in for kotlinx.coroutines' scope coroutine (its completion member is internal there):
// makeCompletingOnce completes it with a state and returns the state it ended in.
package coroutinestate

open class ScopeCoroutine {
    @Volatile
    private var state: Any? = null

    open fun makeCompletingOnce(proposed: Any?): Any? {
        state = proposed
        return proposed
    }
}
