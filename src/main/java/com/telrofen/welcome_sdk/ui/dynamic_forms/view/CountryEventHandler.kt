/*
 * Private singleton usable as a (String, CountryUiState) -> Unit handler; its invoke takes a field
 * id and country state and does nothing with them.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

private object CountryEventHandler : (String, FormsCountrySelectorUiState.CountryUiState) -> Unit {
    override fun invoke(fieldId: String, countryState: FormsCountrySelectorUiState.CountryUiState) {}
}
