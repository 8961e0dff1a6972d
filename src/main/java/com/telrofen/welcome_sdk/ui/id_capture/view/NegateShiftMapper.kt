package com.telrofen.welcome_sdk.ui.id_capture.view

internal object NegateShiftMapper : (Number) -> Int {
    override fun invoke(p1: Number): Int {
        return negateAndShift(p1.toInt())
    }

    private fun negateAndShift(value: Int) = -value / 10
}
