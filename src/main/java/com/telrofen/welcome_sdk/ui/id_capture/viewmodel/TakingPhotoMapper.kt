/*
 * Turns any current UI state into TakingPhoto, tagged with the photo id fixed when the mapper is
 * built.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal class TakingPhotoMapper(private val photoId: Int) :
    (CaptureUiState) -> CaptureUiState {
    override fun invoke(currentState: CaptureUiState): CaptureUiState =
        CaptureUiState.TakingPhoto(currentState, photoId)
}
