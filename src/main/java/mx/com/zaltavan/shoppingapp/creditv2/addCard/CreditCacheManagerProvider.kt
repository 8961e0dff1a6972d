/*
 * Fetches a CreditCacheManager from the Koin scope of the given component each time it is invoked,
 * passing along the optional qualifier and parameters.
 */
package mx.com.zaltavan.shoppingapp.creditv2.addCard

import android.content.ComponentCallbacks
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CreditCacheManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (ParametersDefinition)? = null) : (() -> CreditCacheManager) {
    /**
     * Nothing is cached here, so each call repeats the scope lookup.
     */
    override fun invoke() = callbacks.getKoinScope().get<CreditCacheManager>(qualifier = qualifier, parameters = parameters)
}
