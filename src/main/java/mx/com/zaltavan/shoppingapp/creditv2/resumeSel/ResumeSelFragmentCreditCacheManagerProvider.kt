/*
 * Each call resolves a CreditCacheManager from the Koin scope of the given component, with the
 * optional qualifier and parameters passed through. As a plain function type, it can serve as a
 * lazy initializer.
 */
package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import android.content.ComponentCallbacks

import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ResumeSelFragmentCreditCacheManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CreditCacheManager {

    override operator fun invoke(): CreditCacheManager =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
}
