package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Part of the ID capture view model: it analyzes the captured image
 * and holds the UI state updates and their state transitions.
 * Members used here but declared elsewhere in the class:
 *   captureResultHolder, dispatcherIo, documentType, isUiBusy, showAnalyzingState,
 *   simulateAnalyzingAnimationProgress, scanCapturedImage, handleScanResult
 */
class IdCaptureViewModel : ViewModel() {
    internal var captureFlag = false

    internal lateinit var repository: IdCaptureRepository

    internal lateinit var activityActionsHandler: ActivityActionsHandler

    private lateinit var audioPermissionHandler: AudioPermissionHandler

    private lateinit var _uiState: MutableStateFlow<CaptureUiState>

    private lateinit var uiState: StateFlow<CaptureUiState>

    internal lateinit var analytics: IdCaptureAnalytics

    private lateinit var dispatcher: CoroutineDispatcher

    internal lateinit var frameLogger: IdCaptureFrameLogger

    private lateinit var autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler

    internal lateinit var frameAnalyzer: FrameAnalyzerWrapper<DocumentAnalysisEvent>

    private lateinit var exceptionHandler: CoroutineExceptionHandler

    private fun analyzeCapture() {
        viewModelScope.launch(exceptionHandler + dispatcher) {
            val capturedBitmap = captureResultHolder.getCaptureRequired()

            // a manual capture is analyzed once more to see whether it is a usable candidate
            if (captureResultHolder.isManualCapture) {
                captureResultHolder.manualCaptureResult =
                    frameAnalyzer.frameAnalyzer?.processBitmap(capturedBitmap)
            }

            val holder = captureResultHolder
            val isManualCapture = holder.isManualCapture &&
                holder.manualCaptureResult !is DocumentAnalysisEvent.CaptureCandidateGenerated
            showAnalyzingState(
                isManualCapture,
                holder.getCaptureRequired(true).asImageBitmap(),
                holder.autoCaptureResult?.captureInfo?.isVertical == true
            )

            frameLogger.addFrameLogAndSendConditionally(
                documentType,
                requireNotNull(captureResultHolder.captureInfo()),
                requireNotNull(captureResultHolder.finalEvent()),
                true
            )

            val scanResult = async(dispatcherIo) {
                scanCapturedImage(capturedBitmap)
            }
            simulateAnalyzingAnimationProgress(scanResult)
            handleScanResult(scanResult.await())
        }
    }

    private fun updateUiState(function: (CaptureUiState) -> CaptureUiState) {
        val previousState = _uiState.value
        _uiState.update(function)
        handleStateTransition(previousState, _uiState.value)
    }

    private fun handleStateTransition(previousState: CaptureUiState, newState: CaptureUiState) {
        // pause frame processing while the UI is busy
        frameAnalyzer.pauseImageProcessing(isUiBusy())
        analytics.trackUIStateUpdateIfNeeded(previousState, newState)
    }
}
