/*
 * A no-argument provider whose result is the constant 3.2f, passed from provideFloat through
 * invoke, with two private counters updated modulo 128 before and after.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

private object FloatValueProvider : () -> Float {
    private var swapState = 1
    private var swapCounter = (swapState + 97) % 128

    private fun provideFloat(): Float {
        swapState = (swapCounter + 115) % 128
        val m = 3.2f
        val i = swapState + 115
        swapCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return m
    }

    override fun invoke(): Float {
        swapCounter = (swapState + 21) % 128
        val provideFloat = provideFloat()
        swapState = (swapCounter + 49) % 128
        return provideFloat
    }
}
