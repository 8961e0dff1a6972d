/*
 * Turns any capture UI state into a transition that asks the user to show the back of their ID,
 * keeping the incoming state wrapped inside it.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object BackOfIdStateMapper : (CaptureUiState) -> CaptureUiState {
    override fun invoke(state: CaptureUiState): CaptureUiState {
        return state.showBackOfId()
    }

    private fun CaptureUiState.showBackOfId(): CaptureUiState {
        return CaptureUiState.Transitions.ShowTheBackOfYourId(this)
    }
}
