package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class IdCaptureViewModel(
    private val repository: IdCaptureRepository,
    private val audioPermissionHandler: AudioPermissionHandler,
    private val analytics: IdCaptureAnalytics,
    private val frameLogger: IdCaptureFrameLogger,
) : ViewModel() {

    private var documentType: DocumentType

    private val uiState: StateFlow<CaptureUiState>

    /**
     * Applies a UI state update from the view model's scope.
     */
    private fun launchUiStateUpdate() {
        viewModelScope.launch {
            updateUiState { it.copy() }
        }
    }

    /**
     * Starts the capture loop.
     */
    private fun startCapture() {
        startCaptureLoop()
    }

    /**
     * Switches the session to the front side of the ID and proceeds with its capture.
     */
    private fun startFrontIdCapture() {
        viewModelScope.launch {
            documentType = DocumentType.FRONT_ID
            proceedWithNextSideCapture()
        }
    }
}
