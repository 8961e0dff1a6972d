/*
 * Wraps a plain function as a lifecycle Observer that passes each emitted value to it. Equality
 * and hashing follow the wrapped function, so two wrappers of one function count as the same
 * observer, for example when one is removed.
 */
package mx.com.zaltavan.shoppingapp.creditv2.otp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class OtpValidationFragmentObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = this.function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the wrapped function so that observers which are equal also share a hash code.
     */
    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
}
