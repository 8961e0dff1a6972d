/*
 * Adapts a (value, velocity) callback onto a Compose MutableFloatState by converting value to
 * Float and writing it to hintState. The companion counters are shared by every instance and
 * advance modulo 128 around each write.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.MutableFloatState

private class FrameHintFloatUpdater(private val hintState: MutableFloatState) : (Number, Number) -> Unit {
    private fun updateFrameHint(value: Float) {
        val i = swapCounter + 57
        swapState = i % 128
        if (i % 2 == 0) {
            hintState.floatValue = value
            throw NullPointerException()
        }
        hintState.floatValue = value
        val i1 = swapState + 119
        swapCounter = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * velocity is never read, so only value reaches the state.
     */
    override fun invoke(value: Number, velocity: Number) {
        swapState = (swapCounter + 39) % 128
        updateFrameHint(value.toFloat())
        val i = swapState + 99
        swapCounter = i % 128
        if (i % 2 != 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val unreachable = 64 / 0
        }
    }

    companion object {
        private var swapState = 1
        private var swapCounter = 0
    }
}
