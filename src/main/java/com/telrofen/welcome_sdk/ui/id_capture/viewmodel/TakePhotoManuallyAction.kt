/*
 * Singleton reducer that switches any capture UI state to manual photo capture, reusing its
 * current capture frame spec.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object TakePhotoManuallyAction : (CaptureUiState) -> CaptureUiState {

    override fun invoke(state: CaptureUiState) = CaptureUiState.TakePhotoManually(
        state,
        state.captureFrameSpec,
        false
    )

}
