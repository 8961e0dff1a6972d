/*
 * Reducer that switches the capture UI state to manual photo taking and rebuilds the frame spec.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object IdCaptureViewModelTakePhotoManuallyReducer : (CaptureUiState) -> CaptureUiState {
    override fun invoke(state: CaptureUiState): CaptureUiState = takePhotoManually(state)

    private fun takePhotoManually(
        state: CaptureUiState,
    ): CaptureUiState = with(CaptureUiState) {
        // Only the document type is reused from the old frame spec, and the second argument is
        // always false.
        state.TakePhotoManually(
            CaptureUiState.CaptureFrameSpec.from(state.captureFrameSpec.documentType, false),
        )
    }
}
