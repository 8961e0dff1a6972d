/*
 * Private singleton callback taking a string key and a country UI state; its invoke ignores both
 * arguments.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

private object CountryEntryConsumer : (String, FormsCountrySelectorUiState.CountryUiState) -> Unit {
    override fun invoke(idKey: String, countryState: FormsCountrySelectorUiState.CountryUiState) {}
}
