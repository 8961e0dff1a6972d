/*
 * Waits for the camera to settle into its first Initialized or Error state, then starts recording
 * and streaming on the view model or reports the camera exception as a terminal error.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.IncodeCameraState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

internal class CameraStateObserver(
    private val viewModel: IdCaptureViewModel
) {
    suspend fun runCoroutine(scope: CoroutineScope) {
        // Suspends until a matching state is emitted, skipping intermediate states; only the first
        // match is acted on, so later camera state changes are ignored.
        val cameraState = viewModel.incodeCamera.cameraState
            .filter { it is IncodeCameraState.Initialized || it is IncodeCameraState.Error }
            .first()

        when (val state = cameraState) {
            is IncodeCameraState.Initialized -> viewModel.setupRecordingAndStreaming(state)
            is IncodeCameraState.Error -> {
                viewModel.idCaptureRepository.reportTerminalError(state.exception)
            }
            else -> Unit
        }
    }
}
