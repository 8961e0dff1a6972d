/*
 * A no-argument action with no visible effect: invoke only overwrites swapState twice from
 * swapCounter, and the init block seeds swapState once.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

private object NoOpUnitAction : () -> Unit {
    private var swapCounter = 0
    private var swapState = 1

    override fun invoke() {
        swapState = (swapCounter + 121) % 128
        swapState = (swapCounter + 69) % 128
    }

    init {
        val i = swapCounter + 53
        swapState = i % 128
        if (i % 2 == 0) {
            @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
            val unreachable = 84 / 0
        }
    }
}
