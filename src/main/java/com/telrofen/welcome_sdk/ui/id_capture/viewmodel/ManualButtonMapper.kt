package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState.BottomButton

/**
 * Closes the help screen of a [CaptureUiState].
 *
 * In manual capture mode the bottom button becomes [BottomButton.Loading]; in all other modes
 * no bottom button is shown.
 *
 * @see BottomButton.Loading
 */
internal class ManualButtonMapper(
    private val viewModel: IdCaptureViewModel
) : (CaptureUiState) -> CaptureUiState {

    override fun invoke(
        state: CaptureUiState
    ): CaptureUiState = state.applyManualButton()

    /**
     * Closes the help screen on [this] with the bottom button that fits the capture mode.
     *
     * @receiver The current [CaptureUiState] to update.
     * @return The state with the help screen closed.
     * @see BottomButton.Loading
     */
    private fun CaptureUiState.applyManualButton(): CaptureUiState = CaptureUiState.CloseHelpScreen(
        this,
        if (viewModel.isManualCaptureMode) {
            BottomButton.Loading
        } else {
            null
        }
    )
}
