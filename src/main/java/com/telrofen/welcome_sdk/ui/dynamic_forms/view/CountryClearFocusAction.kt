/*
 * Wraps the selector's id report as a no-argument callback: invoking it passes uiState.id to
 * onIdSelected, then clears focus.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.ui.focus.FocusManager
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState

internal class CountryClearFocusAction(
    private val onIdSelected: (String) -> Unit,
    private val uiState: FormsCountrySelectorUiState,
    private val focusManager: FocusManager,
) : Function0<Unit> {
    override fun invoke() = notifyAndClearFocus()

    private fun notifyAndClearFocus() {
        // clearFocus runs only after onIdSelected returns; if the callback throws, focus stays.
        onIdSelected(uiState.id).also { focusManager.clearFocus(true) }
    }
}
