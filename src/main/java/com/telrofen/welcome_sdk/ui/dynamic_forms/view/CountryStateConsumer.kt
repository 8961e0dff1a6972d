/*
 * Private singleton matching (String, CountryUiState) -> Unit; calling it discards the id and
 * state and returns.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

private object CountryStateConsumer : (String, FormsCountrySelectorUiState.CountryUiState) -> Unit {
    override fun invoke(id: String, state: FormsCountrySelectorUiState.CountryUiState) {}
}
