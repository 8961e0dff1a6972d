/*
 * Wraps whichever capture UI state it receives in a glare-ID error state, keeping the prior state
 * inside.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object GlareIdMapper : (CaptureUiState) -> CaptureUiState {
    override fun invoke(state: CaptureUiState) = toGlareState(state)
    private fun toGlareState(state: CaptureUiState) = CaptureUiState.ErrorGlareId(state)
}
