// Stand-in for kotlinx.coroutines' scope coroutine (its completion member is internal there): M
// completes it with a state and returns the state it ended in.
package kotlinx.coroutines.internal

open class q_2 {
    @Volatile
    private var state: Any? = null

    open fun M(proposed: Any?): Any? {
        state = proposed
        return proposed
    }
}
