/*
 * Truncates any Number to Int, negates it and divides by ten toward zero: 25.9 gives -2.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

internal object NegateDivideMapper : (Number) -> Int {
    override fun invoke(value: Number): Int {
        return negateAndDivide(value.toInt())
    }

    private fun negateAndDivide(value: Int) = -value / 10
}
