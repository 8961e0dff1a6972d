/*
 * Resolves AppUtils lazily through Koin each time it is invoked, using the qualifier and
 * parameters supplied at construction.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.view

import mx.com.zaltavan.core.utils.AppUtils

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [AppUtils] from the component's Koin scope
 */
class AppUtilsProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override fun invoke(): Any {
        val scope: Scope
        // The scope is chosen on every call: a scoped component uses its own scope, and otherwise
        // the root scope is used.
        if (component is KoinScopeComponent) {
            scope = component.scope
        } else {
            scope = component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(AppUtils::class, qualifier, parameters)
    }
}
