/*
 * Builds the decoration around the country search field and a trailing clear button that is shown
 * only while search text exists. renderSearchField gives the Material 3 decoration box the current
 * searched text, the inner text field and the interaction source, and places a
 * CountrySearchFieldContent in the trailing icon slot. Pressing that button sends an empty query
 * through onQueryChange and then removes focus from the field.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

// Decoration box of the country search field: frames the inner text field as an outlined field.
@Composable
internal fun renderSearchField(
    innerTextField: @Composable () -> Unit,
    uiState: FormsCountrySelectorUiState,
    interactionSource: MutableInteractionSource,
    rowScope: RowScope,
    onQueryChange: (String) -> Unit,
    focusManager: FocusManager,
) {
    // The displayed value comes from uiState.searchedText, not from the inner field. Container is
    // an empty lambda, so the box draws no container of its own. Start padding is zero while the
    // other sides are 16dp.
    OutlinedTextFieldDefaults.DecorationBox(
        value = uiState.searchedText,
        innerTextField = innerTextField,
        enabled = true,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = interactionSource,
        isError = false,
        placeholder = {},
        trailingIcon = {
            CountrySearchFieldContent(
                rowScope = rowScope,
                uiState = uiState,
                onQueryChange = onQueryChange,
                focusManager = focusManager,
            ).content()
        },
        container = {},
        contentPadding = PaddingValues(start = 0.dp, top = 16.dp, bottom = 16.dp, end = 16.dp)
    )
}

// Trailing content of the search field.
internal class CountrySearchFieldContent(
    private val rowScope: RowScope,
    private val uiState: FormsCountrySelectorUiState,
    private val onQueryChange: (String) -> Unit,
    private val focusManager: FocusManager,
) {

    @Composable
    fun content() {
        // Entering the given RowScope lets the clear button use Modifier.align inside the row.
        with(rowScope) {
            // With empty text, nothing is emitted and the trailing slot stays blank.
            if (uiState.searchedText.isNotEmpty()) {
                searchFieldClearButton()
            }
        }
    }

    @Composable
    private fun RowScope.searchFieldClearButton() {
        // The empty string reaches the same query handler that typing uses, and focus is cleared
        // after it.
        IconButton(
            onClick = {
                onQueryChange("")
                focusManager.clearFocus()
            },
            modifier = Modifier.align(Alignment.CenterVertically),
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}
