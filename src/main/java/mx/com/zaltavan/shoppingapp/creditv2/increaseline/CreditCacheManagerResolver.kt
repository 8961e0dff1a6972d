/*
 * Looks up a CreditCacheManager in the Koin scope of the given component only when invoked, so
 * resolution happens at first use rather than at construction.
 */
package mx.com.zaltavan.shoppingapp.creditv2.increaseline

import android.content.ComponentCallbacks
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CreditCacheManagerResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CreditCacheManager {

    /**
     * The qualifier and parameters are passed through unchanged; a null qualifier selects the
     * unqualified definition.
     */
    override fun invoke(): CreditCacheManager =
        callbacks.getKoinScope().get(
            clazz = CreditCacheManager::class,
            qualifier = qualifier,
            parameters
        )
}
