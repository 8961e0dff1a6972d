/*
 * Looks up the init ID-capture view model in Koin each time it is invoked, so resolution is
 * deferred until the caller needs the instance. The optional qualifier and parameter factory are
 * forwarded unchanged, and the same component decides which scope serves the request.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InitViewModelInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> ParametersHolder)? = null,
) : () -> com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel {

    override fun invoke(): com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel {
        // A scoped component resolves from its own scope. Any other component resolves from the
        // root scope of its Koin instance.
        return if (component is KoinScopeComponent) {
            component.scope.get(
                clazz = com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel::class,
                qualifier = qualifier,
                parameters = parameters
            )
        } else {
            component.koin.scopeRegistry.rootScope.get(
                clazz = com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel::class,
                qualifier = qualifier,
                parameters = parameters
            )
        }
    }
}
