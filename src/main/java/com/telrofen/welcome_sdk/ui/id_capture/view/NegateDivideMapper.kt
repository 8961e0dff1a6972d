package com.telrofen.welcome_sdk.ui.id_capture.view

internal object NegateDivideMapper : (Number) -> Int {
    override fun invoke(p1: Number): Int {
        return negateAndDivide(p1.toInt())
    }

    private fun negateAndDivide(value: Int) = -value / 10
}
