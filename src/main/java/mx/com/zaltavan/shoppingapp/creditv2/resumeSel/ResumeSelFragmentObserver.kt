/*
 * Adapts a (Any?) -> Unit function to a lifecycle Observer and forwards each value unchanged.
 */
package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ResumeSelFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
       function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers are equal when both implement FunctionAdapter and wrap the same function, so
     * removing an observer by a wrapper of that function works. Anything else, null included, is
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }


}
