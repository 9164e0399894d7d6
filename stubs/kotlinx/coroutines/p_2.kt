// Stand-ins for kotlinx.coroutines' completion states (internal there): p_2 a completion with an
// exception (a), x_2 the "waiting for children" marker (e) and the unboxing of a state (y).
package kotlinx.coroutines

open class p_2(@JvmField val a: Throwable, handled: Boolean)

object x_2 {
    @JvmField
    val e: Any = Any()

    @JvmStatic
    fun y(state: Any?): Any? = state
}
