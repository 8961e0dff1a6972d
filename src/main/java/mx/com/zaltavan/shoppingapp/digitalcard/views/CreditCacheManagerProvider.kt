/*
 * Looks up CreditCacheManager in the Koin scope of the given ComponentCallbacks on each
 * invocation, forwarding the optional qualifier and parameters unchanged.
 */
package mx.com.zaltavan.shoppingapp.digitalcard.views

import android.content.ComponentCallbacks
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CreditCacheManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    override operator fun invoke(): Any {
        // Nothing is cached here, and the result comes back as Any, so callers must cast it.
        return callbacks.getKoinScope().get(CreditCacheManager::class, qualifier, parameters)
    }
}
