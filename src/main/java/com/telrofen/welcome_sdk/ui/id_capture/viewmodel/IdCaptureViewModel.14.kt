package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.view.View
import android.view.ViewConfiguration
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.commons.utils.Side
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

internal class IdCaptureViewModel constructor(
    private val idScan: IdScan,
    private val audioPermissionHandler: AudioPermissionHandler,
    private val analytics: IdCaptureAnalytics,
    private val captureResultHolder: CaptureResultHolder,
    private val frameAnalyzer: FrameAnalyzerWrapper<DocumentAnalysisEvent>,
    private val uiState: StateFlow<CaptureUiState>,
) : ViewModel() {

    private var capturing = false

    private lateinit var documentType: DocumentType

    private suspend fun runCaptureProgress(job: Deferred<*>) {
        var progress = 0f
        while (job.isActive) {
            progress += 0.05f
            updateUiState {
                it.copy(analyzingModel = it.analyzingModel?.copy(progress = (progress * 100).toInt()))
            }
            if (progress > 0.6f) delay((progress * 2000).toLong() + 1000)
            else delay(300)
        }
        updateUiState { it.copy(analyzingModel = it.analyzingModel?.copy(progress = 100)) }
        delay(300)
    }

    private fun logCaptureState(isIndependedState: Boolean, frame: ImageBitmap?, isCameraReady: Boolean?) {
        val prefix = arrayOfNulls<Any>(1)
        buildString("", (ViewConfiguration.getTouchSlop() shr 8) + 20231, prefix)
        val separator = arrayOfNulls<Any>(1)
        buildString("", 26801 - (ViewConfiguration.getTapTimeout() shr 16), separator)
        Timber.d("${(prefix[0] as String).intern()}$isIndependedState${(separator[0] as String).intern()}$isCameraReady")

        updateUiState {
            it.copy(
                analyzingModel =
                    it.analyzingModel?.copy(
                        frame = if (isIndependedState) it.analyzingModel.frame else frame,
                        helpDialogShownAndIndependedState = isIndependedState,
                    ),
            )
        }
    }

    private fun handleScanResult(result: IdScanResult, side: Side?) {
        val message = arrayOfNulls<Any>(1)
        buildString("", 9521 - View.resolveSize(0, 0), message)
        Timber.d("${(message[0] as String).intern()}$documentType")
        frameAnalyzer.onFrameCallback = null

        analytics.sendUploadComplete(documentType)
        if (!result.actualIdType.isSingleSided && !result.skipBackIdCapture) {
            if (documentType != DocumentType.BACK_ID && idScan.getScanStep() == IdScan.ScanStep.BOTH && side != Side.BACK) {
                updateUiState {
                    val captureFrameSpec = withAdjustedMultiplier(it.captureFrameSpec)
                    CaptureUiState.Transition.SuccessfullyProcessedScanBack(it)
                        .copy(
                            isAgeAssuranceAllowed = idCaptureRepository.isAgeAssuranceUXEnabled,
                            captureFrameSpec = captureFrameSpec,
                        )
                }
                return
            }
        }
        if (documentType == DocumentType.FRONT_ID && side == Side.BACK) {
            updateUiState {
                val captureFrameSpec = withAdjustedMultiplier(it.captureFrameSpec)
                CaptureUiState.Transition.SuccessfullyProcessedScanFront(it)
                    .copy(
                        isAgeAssuranceAllowed = idCaptureRepository.isAgeAssuranceUXEnabled,
                        captureFrameSpec = captureFrameSpec,
                    )
            }
            return
        }
        updateUiState {
            val captureFrameSpec = withAdjustedMultiplier(it.captureFrameSpec)
            CaptureUiState.Transition.SuccessfullyProcessedContinue(it)
                .copy(
                    isAgeAssuranceAllowed = idCaptureRepository.isAgeAssuranceUXEnabled,
                    captureFrameSpec = captureFrameSpec,
                )
        }
    }

    private fun withAdjustedMultiplier(spec: CaptureUiState.CaptureFrameSpec): CaptureUiState.CaptureFrameSpec {
        val targetMultiplier = if (capturing) .85f else spec.multiplier
        return spec.copy(multiplier = targetMultiplier)
    }

    private suspend fun shouldProcessAnalyzerEvents() = !captureResultHolder.containsAutoCaptureResult() && !isUiBusy()

    // Busy while a bottom button, the help dialog or the loader is shown, or the preview is hidden.
    private fun isUiBusy(): Boolean {
        val state = uiState.value
        return state.bottomButton != null ||
            state.showHelpDialog || !state.showCameraPreview || state.showLoader
    }
}
