/*
 * Turns a selection callback into a no-argument action that reports the id of the country selector
 * state it was built with.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

internal class CountrySelectHandler(
    private val onSelect: (String) -> Unit,
    private val uiState: FormsCountrySelectorUiState,
) : () -> Unit {

    override fun invoke() {
        notifySelected()
    }

    private fun notifySelected() = onSelect(uiState.id)
}
