/*
 * Shows a clear control for a country search row, animating it in or out from the selector UI
 * state's search text. The caller passes the row scope, the text-change callback and the focus
 * manager, and the latter two go straight to the button content.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

internal class CountrySelectorSearchContent(
    private val rowScope: RowScope,
    private val uiState: FormsCountrySelectorUiState,
    private val onSearchTextChange: (String) -> Unit,
    private val focusManager: FocusManager,
) {

    // Shows the clear button only while a search text has been entered.
    @Composable
    fun content() {
        // Calling through rowScope selects the RowScope overload of AnimatedVisibility, whose
        // default animation expands and shrinks horizontally. The content object is cast to the
        // composable lambda type that overload expects.
        this.rowScope.AnimatedVisibility(
            visible = uiState.searchedText.length > 0,
            content = CountryClearButtonContent(onSearchTextChange, uiState, focusManager) as @Composable AnimatedVisibilityScope.() -> Unit,
        )
    }
}
