/*
 * Fills a lazy list scope with one row per filtered country. Each invocation reads
 * uiState.filteredOptions once and shares one CountryItemContent across all rows.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusManager
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

internal class CountryListBuilder(
    private val uiState: FormsCountrySelectorUiState,
    private val onSelect: (String, FormsCountrySelectorUiState.CountryUiState) -> Unit,
    private val focusManager: FocusManager,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        buildItems(lazyScope)
    }

    private fun buildItems(lazyScope: LazyListScope) {
        val filtered = uiState.filteredOptions
        val itemContent = CountryItemContent(filtered, onSelect, uiState, focusManager)
        // With key null, rows are keyed by position, so a new filter reuses rows by index;
        // CountryNoOpLambda gives every row the same null content type.
        lazyScope.items(
            count = filtered.size,
            key = null,
            contentType = CountryItemKeyMapper(CountryNoOpLambda, filtered),
            itemContent = { index -> itemContent.run { Content(index) } }
        )
    }
}
