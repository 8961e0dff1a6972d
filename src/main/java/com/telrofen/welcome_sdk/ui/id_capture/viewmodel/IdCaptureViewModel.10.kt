package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class IdCaptureViewModel(
    private val repository: IdCaptureRepository,
    private val audioPermissionHandler: AudioPermissionHandler, // Inject AudioPermissionHandler
    private val analytics: IdCaptureAnalytics,
) : ViewModel() {

    private var documentType: DocumentType = DocumentType.UNKNOWN

    private val _uiState = MutableStateFlow(CaptureUiState())
    val uiState: StateFlow<CaptureUiState> = _uiState.asStateFlow()

    // Clears the stored result, then enters manual capture or restarts auto capture.
    private fun launchCaptureSequence() {
        viewModelScope.launch {
            // Clear any stale capture result.
            captureResultHolder.clear()
            if (isManualCaptureMode) {
                updateUiStateToManualCapture()
            } else {
                updateUiState { it.withInitState() }
                startAutoCaptureExpirationTimer()
            }
        }
    }
}
