/*
 * Same arithmetic as NegateDivideMapper, despite the name: -37 becomes 37, then 3.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

internal object NegateShiftMapper : (Number) -> Int {
    override fun invoke(value: Number): Int {
        return negateAndShift(value.toInt())
    }

    private fun negateAndShift(value: Int) = -value / 10
}
