/*
 * Wraps whichever capture UI state it receives in a blurry-ID error state.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

/**
 * It keeps no state, so one shared instance serves all callers.
 */
internal object BlurryIdMapper : (CaptureUiState) -> CaptureUiState {
    override fun invoke(state: CaptureUiState) = toBlurryState(state)
    private fun toBlurryState(state: CaptureUiState) = CaptureUiState.ErrorBlurryId(state)
}
