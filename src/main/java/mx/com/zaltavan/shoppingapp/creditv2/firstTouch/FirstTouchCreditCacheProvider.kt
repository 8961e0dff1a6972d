/*
 * Fetches a CreditCacheManager from the Koin scope of the given component each time it is called,
 * passing along the optional qualifier and parameter producer.
 */
package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import android.content.ComponentCallbacks

import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FirstTouchCreditCacheProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CreditCacheManager {
    override fun invoke(): CreditCacheManager {
        // The lookup runs at call time rather than at construction, so the scope is read when the
        // function is invoked.
        return callbacks.getKoinScope().get(
            clazz = CreditCacheManager::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
