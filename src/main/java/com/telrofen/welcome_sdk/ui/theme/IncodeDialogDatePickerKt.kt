/*
 * Holds one composable lambda instance for the cancel button. The init block wraps
 * CancelButtonLambda with composableLambdaInstance under key 1312134371, and getLambda_1 returns
 * that stored wrapper.
 */
package com.telrofen.welcome_sdk.ui.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$IncodeDialogDatePickerKt` {

    private var predicateState = 0

    /**
     * Created once in init with tracking off, so all callers share one wrapper.
     */
    private var cancelButtonLambda: Function3<RowScope, Composer, Int, Unit>

    private var predicateSeed = 1

    init {
        predicateSeed = 1
        @Suppress("UNCHECKED_CAST")
        cancelButtonLambda = composableLambdaInstance(1312134371, false, CancelButtonLambda)
            as Function3<RowScope, Composer, Int, Unit>
        predicateSeed = (predicateState + 119) % 128
    }

    /**
     * Returns the wrapper built in init and advances the predicate counters mod 128.
     */
    internal fun getLambda_1(): Function3<RowScope, Composer, Int, Unit> {
        val next = predicateSeed + 117
        predicateState = next % 128
        if (next % 2 != 0) {
            val lambda = cancelButtonLambda
            val unused = 91 / 0
            return lambda
        }
        return cancelButtonLambda
    }
}
