package com.telrofen.welcome_sdk.ui.dynamic_forms.view

// Default callback that ignores the selected value.
internal object NoOpStringHandler : (String) -> Unit {
    override fun invoke(value: String) = checkValue(value)

    private fun checkValue(value: String) {
    }
}
