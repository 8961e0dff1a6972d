/*
 * Handles a tap on a country row by passing the selector's id and the tapped country to onSelect,
 * then clearing focus.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.ui.focus.FocusManager
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

internal class CountrySelectClickHandler(
    private val onSelect: (String, FormsCountrySelectorUiState.CountryUiState) -> Unit,
    private val uiState: FormsCountrySelectorUiState,
    private val focusManager: FocusManager,
) : (FormsCountrySelectorUiState.CountryUiState) -> Unit {
    override fun invoke(country: FormsCountrySelectorUiState.CountryUiState) = selectCountry(country)

    private fun selectCountry(country: FormsCountrySelectorUiState.CountryUiState) {
        onSelect(uiState.id, country)
        // Runs after onSelect returns; force true clears focus even when a focused element has
        // captured it.
        focusManager.clearFocus(true)
    }
}
