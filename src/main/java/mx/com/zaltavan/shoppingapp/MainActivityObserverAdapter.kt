/*
 * Wraps a one-argument function so that it can act as a LiveData Observer.
 */
package mx.com.zaltavan.shoppingapp

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
  /**
   * Two adapters around the same function compare equal. hashCode follows the same function so
   * that equals and hashCode stay consistent.
   */
  override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
  override fun getFunctionDelegate(): Function<*> = function
  override fun hashCode(): Int = functionDelegate.hashCode()
  override fun onChanged(value: Any?): Unit = function(value)
}
