/*
 * Keeps one composable lambda for the permission intro screen.
 * PermissionIntroScreenLambda.INSTANCE is wrapped once by composableLambdaInstance under key
 * -1393499833, the same key its content passes to traceEventStart, and lambda_1 hands back that
 * wrapper.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$PermissionIntroScreenKt` {

    private var stateSeed = 1

    @Suppress("UNCHECKED_CAST")
    private val lambda: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -1393499833,
        false,
        PermissionIntroScreenLambda.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    private var state = 0

    init {
        val counter = stateSeed + 123
        state = counter % 128
        if (counter % 2 != 0) {
            // Throws ArithmeticException on an odd state
            val unused = 52 / 0
        }
    }

    /**
     * Returns the same wrapper on every read. Each read also rewrites state from stateSeed, which
     * nothing in this object changes.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit>
        get() {
            val counter = stateSeed + 55
            state = counter % 128
            if (counter % 2 != 0) {
                val unused = 7 / 0
            }
            return lambda
        }
}
