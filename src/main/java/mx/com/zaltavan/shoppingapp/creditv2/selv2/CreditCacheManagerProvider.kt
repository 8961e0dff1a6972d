/*
 * Resolves the CreditCacheManager from the Koin scope of the given component whenever invoked,
 * forwarding the optional qualifier and lazily built parameters.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CreditCacheManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : Function0<Any> {
      override fun invoke(): Any {
        // Nothing is cached here, so whether calls share an instance depends only on how Koin
        // declares CreditCacheManager.
        return callbacks.getKoinScope().get(CreditCacheManager::class,qualifier,parameters)
      }
}
