package com.telrofen.welcome_sdk.ui.dynamic_forms.view

// Default callback that ignores the given pair of values.
internal object NoOpStringPairHandler : (String, String) -> Unit {
    override fun invoke(
        name: String,
        value: String,
    ) = checkPair(name, value)

    private fun checkPair(
        name: String,
        value: String,
    ) {
    }
}
