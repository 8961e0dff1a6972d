package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class IdCaptureViewModel(
    val repository: IdCaptureRepository,
    val activityActionsHandler: ActivityActionsHandler,
    val analytics: IdCaptureAnalytics,
    val captureResultHolder: CaptureResultHolder,
    private val autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler
) : ViewModel() {

    private object InitAction : (CaptureUiState) -> CaptureUiState {
        override fun invoke(state: CaptureUiState): CaptureUiState = state
    }

    private object BackOfIdStateMapper : (CaptureUiState) -> CaptureUiState {
        override fun invoke(state: CaptureUiState): CaptureUiState = state
    }

    private object TakePhotoManuallyAction : (CaptureUiState) -> CaptureUiState {
        override fun invoke(state: CaptureUiState): CaptureUiState = state
    }

    var captureActive = false

    private lateinit var documentType: DocumentType

    private lateinit var uiState: StateFlow<CaptureUiState>

    private fun resetCaptureState() {
        captureActive = false
        startAutoCaptureExpirationTimer()
        viewModelScope.launch {
            updateUiState(InitAction)
        }
    }

    private suspend fun proceedWithNextSideCapture() {
        captureActive = false
        captureResultHolder.clear()
        // Continues through the shared static dispatcher with this view model as argument
        invokeDispatch(arrayOf<Any?>(this), 1339045327, -1339045327, System.identityHashCode(this))
    }

    private fun cancelTimersAndProceed() {
        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()
        viewModelScope.launch {
            proceedWithNextSideCapture()
        }
    }

    private fun applyDefaultUiState() {
        updateUiState(TakePhotoManuallyAction)
    }

    private fun completeAndCloseScreen() {
        repository.completeIdCapture()
        activityActionsHandler.closeScreenAction()
    }

    private fun startBackSideDelay() {
        viewModelScope.launch {
            documentType = DocumentType.BACK_ID
            updateUiState(BackOfIdStateMapper)
            delay(3000L)
            proceedWithNextSideCapture()
        }
    }
}
