/*
 * Adapts a (value, velocity) callback onto a Compose MutableFloatState: invoke converts value to
 * Float and stores it in hintState, and velocity is ignored. The two companion counters are shared
 * by all instances and updated around each write.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.MutableFloatState

private class FrameHintFloatSetter(private val hintState: MutableFloatState) : (Number, Number) -> Unit {
    private fun updateFrameHint(value: Float) {
        val i = swapState + 39
        swapCounter = i % 128
        if (i % 2 != 0) {
            hintState.floatValue = value
            throw NullPointerException()
        }
        hintState.floatValue = value
        val i1 = swapCounter + 83
        swapState = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(value: Number, velocity: Number) {
        swapState = (swapCounter + 113) % 128
        updateFrameHint(value.toFloat())
        swapCounter = (swapState + 55) % 128
    }

    companion object {
        private var swapState = 1
        private var swapCounter = 0
    }
}
