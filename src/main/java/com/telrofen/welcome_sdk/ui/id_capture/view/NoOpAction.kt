/*
 * A no-argument action whose invoke only overwrites a private counter, so calling it has no
 * visible effect.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

private object NoOpAction : () -> Unit {
    private var swapCounter = 0
    private var swapState = 1

    override fun invoke() {
        swapCounter = (swapState + 65) % 128
        swapCounter = (swapState + 33) % 128
    }

    init {
        swapState = (swapCounter + 101) % 128
    }
}
