/*
 * Resolves CreditCacheManager on demand from the Koin scope of the given component, passing the
 * optional qualifier and parameters through. Nothing is looked up until invoke runs, and each call
 * repeats the lookup.
 */
package mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view

import android.content.ComponentCallbacks
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class CreditCacheManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    ) : () -> CreditCacheManager {
    override fun invoke(): CreditCacheManager {
        return callbacks.getKoinScope().get<CreditCacheManager>(qualifier, parameters)
    }
}
