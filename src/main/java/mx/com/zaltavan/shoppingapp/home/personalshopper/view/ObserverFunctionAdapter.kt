/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each value to it. Equality and hash
 * code come from the wrapped function, so two adapters built over the same function compare equal.
 */
package mx.com.zaltavan.shoppingapp.home.personalshopper.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Only another function-backed Observer can be equal; any other object, even a plain
        // Observer, is not.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
