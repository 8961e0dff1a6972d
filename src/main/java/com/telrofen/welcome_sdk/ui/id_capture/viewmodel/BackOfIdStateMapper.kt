package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object BackOfIdStateMapper : (CaptureUiState) -> CaptureUiState {
    override fun invoke(p1: CaptureUiState): CaptureUiState {
        return p1.showBackOfId()
    }

    private fun CaptureUiState.showBackOfId(): CaptureUiState {
        return CaptureUiState.Transitions.ShowTheBackOfYourId(this)
    }
}
