/*
 * A no-argument action whose invoke only advances two private counters modulo 128 and has no other
 * effect.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

private object EmptyLambdaAction : () -> Unit {
    private var swapCounter = 0
    private var swapState = 1

    override fun invoke() {
        swapState = (swapCounter + 57) % 128
        swapCounter = (swapState + 47) % 128
    }

    init {
        swapState = (swapCounter + 53) % 128
    }
}
