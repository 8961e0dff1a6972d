/*
 * Keeps one composable lambda for the permission learn-more screen.
 * PermissionLearnMoreScreenLambda.INSTANCE is wrapped once under key 1634730343, the same key its
 * content passes to traceEventStart, and lambda_1 returns that wrapper.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$PermissionLearnMoreScreenKt` {

    private var state = 0

    private var stateSeed = 1

    @Suppress("UNCHECKED_CAST")
    private val lambda: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1634730343,
        false,
        PermissionLearnMoreScreenLambda.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    init {
        // state is still 0 here, so stateSeed becomes 85.
        stateSeed = (state + 85) % 128
    }

    /**
     * Returns the cached wrapper on every read, recomputing state from stateSeed.
     */
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit>
        get() {
            val counter = stateSeed + 95
            state = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
            return lambda
        }
}
