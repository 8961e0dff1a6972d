/*
 * Maps the current UI state to an Init state with a recalculated capture frame.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal class InitStateMapper(private val viewModel: IdCaptureViewModel) :
    (CaptureUiState) -> CaptureUiState {
    override fun invoke(currentState: CaptureUiState): CaptureUiState =
        CaptureUiState.Init(
            currentState,
            CaptureUiState.CaptureFrameSpec.from(
                viewModel.documentType,
                currentState.captureFrameSpec.vertical
            )
        )
}
