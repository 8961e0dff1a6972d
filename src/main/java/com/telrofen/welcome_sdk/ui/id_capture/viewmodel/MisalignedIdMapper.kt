/*
 * Maps any capture UI state to a misaligned-ID error state that keeps the incoming state as its
 * payload.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object MisalignedIdMapper : (CaptureUiState) -> CaptureUiState {
    override fun invoke(state: CaptureUiState) = toMisalignedState(state)
    private fun toMisalignedState(state: CaptureUiState) = CaptureUiState.ErrorMisalignedId(state)
}
