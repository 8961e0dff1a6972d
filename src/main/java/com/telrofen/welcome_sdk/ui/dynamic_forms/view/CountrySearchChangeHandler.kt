/*
 * Turns a one-argument query callback into a search call that also passes the country selector's
 * id, read from the state given at construction.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

internal class CountrySearchChangeHandler(
    private val onSearch: (String, String) -> Unit,
    private val uiState: FormsCountrySelectorUiState,
) : (String) -> Unit {

    override fun invoke(query: String) {
        dispatchSearch(query)
    }

    private fun dispatchSearch(query: String) =
        onSearch(uiState.id, query)
}
