/*
 * Supplies an AppDataUtils instance when invoked. Each call picks a Koin scope from the given
 * component, then resolves the type there with the stored qualifier and parameters factory.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.view

import mx.com.zaltavan.data.credit.common.utils.AppDataUtils

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [AppDataUtils] from the component's Koin scope
 */
class AppDataUtilsProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override fun invoke(): Any {
        val scope: Scope
        // A component with its own scope resolves from that scope. Any other component falls back
        // to the Koin root scope.
        if (component is KoinScopeComponent) {
            scope = component.scope
        } else {
            scope = component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(AppDataUtils::class, qualifier, parameters)
    }
}
