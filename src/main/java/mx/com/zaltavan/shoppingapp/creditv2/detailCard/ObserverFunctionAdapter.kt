/*
 * Adapts a plain function into a LiveData Observer and forwards every value to it.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Only another Observer that is also a FunctionAdapter with an equal delegate counts as equal.
     * Anything else is never equal.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is Observer<*> -> if (other !is FunctionAdapter) false else getFunctionDelegate() == other.getFunctionDelegate()
        else -> false
    }

    /**
     * Hashing the same function keeps the hash consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
