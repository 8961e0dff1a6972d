/*
 * Wraps a one-argument function as a LiveData Observer whose identity is the wrapped function, so
 * two adapters around the same function compare equal and hash alike.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        return this.function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter can be equal to this one, even of another
        // class, as long as its delegate equals this function.
        if (other is Observer<*> && other is FunctionAdapter) {
            return (this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate())
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // Hashing the delegate keeps hashCode consistent with equals.
        return this.getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }
}
