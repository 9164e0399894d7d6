/*
 * Wraps a function as a LiveData observer whose equality follows the wrapped function, so two
 * wrappers around the same function object count as one observer.
 */
package com.jaldarex.privatehour

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards LiveData values to a function
class LiveDataFunctionObserver(
    private val type: Int,
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The value is passed on unchanged for every type.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                function.invoke(t)
            }
            else -> {
                function.invoke(t)
            }
        }
    }

    /**
     * equals and hashCode both depend on the wrapped function, which keeps them consistent.
     * Wrappers around different function objects, such as two new MainActivityStateHandler
     * instances, are unequal.
     */
    override fun equals(other: Any?): Boolean {
        return when (type) {
            0 -> other is Observer<*> && other is FunctionAdapter &&
                    functionDelegate == other.functionDelegate
            else -> other is Observer<*> && other is FunctionAdapter &&
                    functionDelegate == other.functionDelegate
        }
    }

    override fun hashCode(): Int {
        return when (type) {
            0 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
