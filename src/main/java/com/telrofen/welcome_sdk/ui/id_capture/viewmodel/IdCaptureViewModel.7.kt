package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
internal class IdCaptureViewModel : ViewModel() {

    lateinit var repository: IdCaptureRepository
    lateinit var camera: IncodeCamera<DocumentAnalysisEvent>
    lateinit var idScan: IdScan
    lateinit var analytics: IdCaptureAnalytics
    lateinit var frameLogger: IdCaptureFrameLogger

    lateinit var idType: IdScan.IdType

    private lateinit var audioPermissionHandler: AudioPermissionHandler
    private lateinit var autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler
    private lateinit var dispatcher: CoroutineDispatcher
    private lateinit var uiState: StateFlow<CaptureUiState>

    /** Document type currently being displayed / processed by the VM. */
    lateinit var documentType: DocumentType

    private var capturing = false
    private var attemptCount = 0
    private var lastDocumentType: DocumentType? = null  // previous detected type
    private var pendingRetries = 0      // consecutive detections of lastDocumentType

    /**
     * Checks whether a newly detected document type conflicts with the expected side.
     *
     * Example: expects FRONT_ID but detects BACK_ID → mismatch → returns true.
     */
    private fun checkSideMismatch(type: DocumentType): Boolean {
        return (idScan.isEnabledBackShownAsFrontCheck && documentType == DocumentType.FRONT_ID && type == DocumentType.BACK_ID) ||
            (idScan.isEnabledFrontShownAsBackCheck && documentType == DocumentType.BACK_ID && type == DocumentType.FRONT_ID)
    }

    /**
     * Returns false when an enabled side check sees the opposite side, or no document, instead of the expected side.
     */
    private fun isExpectedSide(type: DocumentType): Boolean {
        val backShownAsFront = idScan.isEnabledBackShownAsFrontCheck && documentType == DocumentType.FRONT_ID &&
            (type == DocumentType.BACK_ID || type == DocumentType.NONE)
        val frontShownAsBack = idScan.isEnabledFrontShownAsBackCheck && documentType == DocumentType.BACK_ID &&
            (type == DocumentType.FRONT_ID || type == DocumentType.NONE)
        return !backShownAsFront && !frontShownAsBack
    }

    /**
     * Auto-corrects the document type after 3 consecutive detections of the SAME different type.
     *
     * Only applies when both the expected and the detected type are FRONT_ID or PASSPORT (front sides).
     * Returns true if the type was switched.
     */
    private fun updateDocumentType(newType: DocumentType): Boolean {
        val expectedType = documentType
        if (expectedType != DocumentType.FRONT_ID && expectedType != DocumentType.PASSPORT) return false

        if (newType != DocumentType.FRONT_ID && newType != DocumentType.PASSPORT) {
            pendingRetries = 0
            return false
        }

        if (expectedType != newType) {
            if (lastDocumentType != newType) {
                lastDocumentType = newType
                pendingRetries = 0
            }
            if (++pendingRetries >= 3) {
                documentType = newType
                updateUiState { it.copy(documentType = newType) }
                return true
            }
        } else {
            pendingRetries = 0
        }
        return false
    }

    /**
     * Starts handling the camera's document events and runs a second stage after a 1500 ms delay.
     */
    private fun startDelayedCheck() {
        var isFirstCheck = true
        viewModelScope.launch(dispatcher) {
            var eventReceived = false
            launch {
                camera.events.collect {
                    eventReceived = true
                }
            }
            delay(1500L)
            launch {
                if (!eventReceived && isFirstCheck) {
                    isFirstCheck = false
                }
            }
        }
    }

    fun onEvent(event: IdCaptureUiEvent) {
        analytics.handleCaptureUiEvent(event)
        when (event) {
            IdCaptureUiEvent.HelpClicked -> startUiStateReset()

            IdCaptureUiEvent.HelpCloseClicked -> resetCaptureState()
            IdCaptureUiEvent.HelpScanClicked -> refreshCaptureState()
            IdCaptureUiEvent.HelpManualScanClicked -> launchManualButtonUpdate()
            IdCaptureUiEvent.ManualCaptureClicked -> onManualCapture()

            IdCaptureUiEvent.ContinueClicked -> onContinue()

            IdCaptureUiEvent.RetakeScanClicked -> launchCaptureSequence()
            IdCaptureUiEvent.ScanTheBackClicked -> startBackSideDelay()
            IdCaptureUiEvent.ScanTheFrontClicked -> startFrontIdCapture()

            IdCaptureUiEvent.RetryClicked -> retryCapture()

            is IdCaptureUiEvent.SmallScreenDeviceDetected -> setCapturing()
        }
    }

    private fun setCapturing() {
        capturing = true
    }

    private fun launchManualButtonUpdate() {
        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()
        showManualCapture()
    }

    private fun resetCaptureState() {
        viewModelScope.launch {
            updateUiState { it.copy(isHelpVisible = false) }
        }
    }

}
