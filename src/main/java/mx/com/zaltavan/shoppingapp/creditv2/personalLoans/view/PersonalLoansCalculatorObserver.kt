/*
 * Wraps a function as a LiveData Observer that forwards every value to it. Equality and hash are
 * based on the wrapped function, so two wrappers around the same function match. This lets a new
 * wrapper stand in for an existing one when an observer is looked up or removed.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class PersonalLoansCalculatorObserver (private val function: (Any) -> Unit) :
    Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {

        function(value)
    }
    override fun getFunctionDelegate(): Function<*> = function


    override fun  equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }


    override fun hashCode(): Int {

        return getFunctionDelegate().hashCode()
    }
}
