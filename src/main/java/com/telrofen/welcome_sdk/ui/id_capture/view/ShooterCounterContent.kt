/*
 * Captures a count and a color and renders ShooterCounter with them when invoked as a @Composable
 * lambda. The changed constructor argument is not stored, and the companion counters are shared by
 * all instances but never reach the composable's inputs.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class ShooterCounterContent(
    private val count: Int,
    private val color: Color,
    changed: Int
) : @Composable () -> Unit {

    @Composable
    private fun invokeShooterCounter() {
        val i = swapCounter + 123
        swapState = i % 128
        i % 2
        ShooterCounter(count, color)
    }

    @Composable
    override fun invoke() {
        swapState = (swapCounter + 69) % 128
        invokeShooterCounter()
        val i = swapState + 3
        swapCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        private var swapState: Int = 1
        private var swapCounter: Int = 0
    }
}
