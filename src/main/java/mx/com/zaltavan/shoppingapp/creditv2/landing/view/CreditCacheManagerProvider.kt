/*
 * Returns a CreditCacheManager on each invoke by resolving it from Koin. The lookup uses the
 * caller's own scope when the component has one, else the root scope, along with the stored
 * qualifier and parameters.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.view

import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [CreditCacheManager] from the component's Koin scope
 */
class CreditCacheManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
): () -> Any {
    override fun invoke(): Any {
        val scope: Scope
        if (component is KoinScopeComponent) {
            scope = component.scope
        } else {
            scope = component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameters may be null, in which case Koin does a plain lookup by
        // type.
        return scope.get(CreditCacheManager::class, qualifier, parameters)
    }
}
