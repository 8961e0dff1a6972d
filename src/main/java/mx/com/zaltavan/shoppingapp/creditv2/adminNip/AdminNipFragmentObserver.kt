/*
 * Adapts a plain function into a LiveData Observer and forwards each value to it unchanged.
 */
package mx.com.zaltavan.shoppingapp.creditv2.adminNip

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AdminNipFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // Equal to any observer adapter wrapping the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashing the same delegate that equals compares means equal adapters hash alike, as
     * hash-based collections require.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
