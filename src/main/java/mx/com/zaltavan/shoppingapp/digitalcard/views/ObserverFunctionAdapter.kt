/*
 * Adapts a plain lambda to a LiveData Observer. Equality and hash code follow the wrapped
 * function, so two adapters around the same lambda compare equal.
 */
package mx.com.zaltavan.shoppingapp.digitalcard.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit
) : FunctionAdapter, Observer<T> {
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?) = when {
        // Only another Observer that is also a FunctionAdapter can match.
        other is Observer<*> && other is FunctionAdapter ->
            getFunctionDelegate() == other.getFunctionDelegate()
        else -> false
    }
    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(value: T) = function.invoke(value)
}
