/*
 * Resolves the SelV2Contract.SelRouter binding from the component's Koin scope each time it is
 * invoked.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SelRouterProvider(private val callbacks: ComponentCallbacks,private val qualifier: Qualifier?,private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
      override fun invoke(): Any {
          // The qualifier and parameter producer go to Koin unchanged, and an unresolvable
          // definition raises Koin's error.
          return callbacks.getKoinScope().get(SelV2Contract.SelRouter::class,qualifier,parameters)
      }
}
