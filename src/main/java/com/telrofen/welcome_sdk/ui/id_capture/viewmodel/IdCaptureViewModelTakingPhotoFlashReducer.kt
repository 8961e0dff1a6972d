/*
 * Stateless reducer that maps any capture UI state to its taking-photo-flash form, with no fields
 * or frame spec changes of its own.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object IdCaptureViewModelTakingPhotoFlashReducer : (CaptureUiState) -> CaptureUiState {
    override fun invoke(state: CaptureUiState): CaptureUiState = takePhotoFlash(state)

    private fun takePhotoFlash(
        state: CaptureUiState,
    ): CaptureUiState = with(CaptureUiState) { state.TakingPhotoFlash() }
}
