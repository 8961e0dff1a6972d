/*
 * Looks up consent options in Koin each time it is invoked, so resolution happens at call time and
 * not when the object is built. The optional qualifier and parameter factory are passed to the
 * lookup unchanged.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.commons.ConsentOptions
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConsentOptionsInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null,
) : () -> ConsentOptions {

    override fun invoke(): ConsentOptions {
        // A scoped component resolves from its own scope. Any other component falls back to the
        // root scope of its Koin instance.
        return if (component is KoinScopeComponent) {
            component.scope.get(
                clazz = com.telrofen.welcome_sdk.commons.ConsentOptions::class,
                qualifier = qualifier,
                parameters = parameters
            )
        } else {
            component.koin.scopeRegistry.rootScope.get(
                clazz = com.telrofen.welcome_sdk.commons.ConsentOptions::class,
                qualifier = qualifier,
                parameters = parameters
            )
        }
    }
}
