package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

/**
 * Maps a [CaptureUiState] to its initial state, leaving the remaining argument at its default.
 */
internal object InitialStateMapper : (CaptureUiState) -> CaptureUiState {

    override fun invoke(
        state: CaptureUiState
    ): CaptureUiState = state.withInitState()

    private fun CaptureUiState.withInitState(): CaptureUiState =
        CaptureUiState.Init(this)
}
