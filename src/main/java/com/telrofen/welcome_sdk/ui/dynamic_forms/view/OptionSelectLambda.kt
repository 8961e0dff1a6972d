/*
 * A no-argument click action that passes one preset option to a callback, then closes a dropdown.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.runtime.MutableState

internal class OptionSelectLambda(
    private val onSelected: (String) -> Unit,
    private val option: String,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = selectOption()

    // Reports the chosen option and closes the dropdown.
    private fun selectOption() {
        onSelected(option)
        // Shared state: writing false makes Compose readers hide the menu after the callback runs.
        expanded.value = false
    }
}
