/*
 * Fetches the CreditCacheManager bound in the Koin scope of the given ComponentCallbacks on each
 * invocation.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.ComponentCallbacks

import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class CreditCacheManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CreditCacheManager {
    /**
     * No instance is cached here, so each call asks the scope again with the same qualifier and
     * parameters.
     */
    override fun invoke(): CreditCacheManager = callbacks.getKoinScope().get(CreditCacheManager::class, qualifier, parameters)
}
