/*
 * Wraps a plain function as a LiveData Observer that forwards each value to it.
 */
package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FirstTouchObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers count as equal when they wrap the same function, so LiveData treats them as one
     * observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
