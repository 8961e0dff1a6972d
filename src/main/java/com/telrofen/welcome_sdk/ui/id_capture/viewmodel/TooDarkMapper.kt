/*
 * Maps any capture UI state to a too-dark error state holding the incoming state; it keeps no
 * state itself.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object TooDarkMapper : (CaptureUiState) -> CaptureUiState {
    override fun invoke(state: CaptureUiState) = toTooDarkState(state)
    private fun toTooDarkState(state: CaptureUiState) = CaptureUiState.ErrorTooDark(state)
}
