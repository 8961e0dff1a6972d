/*
 * Singleton reducer turning any capture UI state into an initial state built from it.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

internal object InitStateAction : (CaptureUiState) -> CaptureUiState {

    override fun invoke(state: CaptureUiState) = CaptureUiState.Init(state)

}
