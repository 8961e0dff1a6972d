/*
 * Turns a capture UI state into its analyzing-document variant. It uses the frame and readiness
 * fixed at construction and an age-assurance flag read from the view model's repository.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

/**
 * Maps the current [CaptureUiState] to the analyzing-document state for the
 * captured frame.
 */
internal class AnalyzingStateUpdater(
    private val capturedBitmap: ImageBitmap,
    private val isReady: Boolean,
    private val viewModel: IdCaptureViewModel
) : (CaptureUiState) -> CaptureUiState {
    /**
     * Because the class is a state-transform function type, an instance can be passed wherever
     * such a lambda is expected.
     */
    override fun invoke(state: CaptureUiState): CaptureUiState = buildAnalyzingState(state)

    // build state
    private fun buildAnalyzingState(state: CaptureUiState) = with(CaptureUiState) {
        // The repository flag is queried on every invocation rather than cached when the updater
        // is built.
        state.AnalyzingDocument(
            capturedFrame = capturedBitmap,
            isReady = isReady,
            isAgeAssuranceUXEnabled = viewModel.idCaptureRepository.isAgeAssuranceUXEnabled()
        )
    }
}
