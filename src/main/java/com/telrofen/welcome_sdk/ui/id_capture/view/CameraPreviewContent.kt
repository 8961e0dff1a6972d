/*
 * Captures a view, a UI state and an event callback, and passes them unchanged to
 * CameraPreviewWithOverlay when composed. A different state needs a new instance.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.view.View
import androidx.compose.runtime.Composable
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

/**
 * Renders the camera preview with its overlay.
 */
private class CameraPreviewContent(
    private val view: View,
    private val state: CaptureUiState,
    private val onEvent: (IdCaptureUiEvent) -> Unit
) {

    @Composable
    fun drawPreview() {
        CameraPreviewWithOverlay(
            view = view,
            state = state,
            onEvent = onEvent
        )
    }
}
