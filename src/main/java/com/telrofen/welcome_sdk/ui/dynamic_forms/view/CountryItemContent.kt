/*
 * Renders one row of the filtered country list, showing the country at index through OptionItem
 * with a handler that reports the selection and clears focus.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

class CountryItemContent(
    private val items: List<FormsCountrySelectorUiState.CountryUiState>,
    private val onSelect: (String, FormsCountrySelectorUiState.CountryUiState) -> Unit,
    private val uiState: FormsCountrySelectorUiState,
    private val focusManager: FocusManager,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // A fresh click handler is built each time this composes; index must lie within items or
        // the lookup throws.
        OptionItem(
            items[index],
            CountrySelectClickHandler(onSelect, uiState, focusManager)
        )
    }
}
