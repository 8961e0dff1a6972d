/*
 * Wraps a Kotlin function as a LiveData Observer and passes each onChanged value to it. Equality
 * and hash code follow the wrapped function, so two wrappers of one function compare equal.
 */
package mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SeoCardDetailObserverAdapter(
  private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> {
      return this.function
    }

  override fun equals(other: Any?): Boolean {
    val result: Boolean
    if (other is Observer<*> && other is FunctionAdapter) {
      // Any observer that is also a FunctionAdapter matches when both wrap an equal function,
      // whatever its class.
      result = (this.getFunctionDelegate() == other.getFunctionDelegate())
    } else {
      result = false
    }

    return result
  }

  override fun hashCode(): Int {
    return this.getFunctionDelegate().hashCode()
  }

  override fun onChanged(value: Any?) {
    this.function.invoke(value)
  }
}
