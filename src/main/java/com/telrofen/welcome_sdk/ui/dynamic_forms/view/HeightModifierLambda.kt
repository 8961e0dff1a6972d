package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private object HeightModifierLambda : (Modifier) -> Modifier {
    // Rolling state counters; the parity of a step selects a throwing branch.
    private var counter = 0
    private var state = (counter + 95) % 128
    /**
     * counter is never written, so step is always 27 here and 29 in applyHeight. Both are odd, so
     * neither throw runs and the 120 dp modifier is returned.
     */
    override fun invoke(modifier : Modifier) : Modifier {
        val step = counter + 27
        state = step % 128
        if (step % 2 == 0) {
            applyHeight(modifier)
            throw NullPointerException()
        }
        return applyHeight(modifier)
    }

    private fun applyHeight(modifier : Modifier) : Modifier {
        state = (counter + 63) % 128
        val size = modifier.height(120.dp)
        val step = counter + 29
        state = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return size
    }
}
