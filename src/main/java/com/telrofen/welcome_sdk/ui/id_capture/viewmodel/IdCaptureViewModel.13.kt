package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.text.AndroidCharacter
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.telrofen.welcome_sdk.ui.id_capture.documentType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import timber.log.Timber

internal class IdCaptureViewModel(
    internal val repository: IdCaptureRepository,
    internal val analytics: IdCaptureAnalytics,
    internal val captureResultHolder: CaptureResultHolder,
    private val dispatcher: CoroutineDispatcher,
    private val autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler,
) : ViewModel() {

    private var attemptCount = 0

    val uiState = repository.uiState

    @Suppress("LongMethod")
    private suspend fun handleAutoCaptureObtained(
        documentEvent: DocumentAnalysisEvent.CaptureCandidateGenerated,
    ) {
        val obtainedLog = arrayOfNulls<Any>(1)
        decryptString("", TextUtils.indexOf("", '0') + 12228, obtainedLog)
        Timber.d((obtainedLog[0] as String).intern() + documentEvent)

        val documentType = documentEvent.captureInfo.documentType
        if (!isDocumentTypeSupported(documentType)) {
            return
        }

        autoCaptureTimeoutHandler.cancelAutoCaptureTimers()
        captureResultHolder.updateAutoCaptureResultConditionally(documentEvent)
        attemptCount = 0

        updateDocumentType(documentEvent.captureInfo.documentType)
        updateVerticalCapture(documentEvent.captureInfo.isVertical == true, false)

        val countdownLog = arrayOfNulls<Any>(1)
        decryptStringKeyed("", null, null, TextUtils.indexOf("", '0', 0) + 128, countdownLog)
        Timber.d((countdownLog[0] as String).intern())

        // Keeps collecting capture candidates from the camera while the countdown runs
        val additionalDataCollectionJob = viewModelScope.launch(dispatcher) {
            incodeCamera.analysisEvents
                .filterIsInstance<DocumentAnalysisEvent.CaptureCandidateGenerated>()
                .conflate()
                .collect { candidate ->
                    if (candidate.captureInfo.documentType == documentEvent.captureInfo.documentType) {
                        captureResultHolder.updateAutoCaptureResultConditionally(candidate)
                    }
                }
        }

        var i = DEFAULT_ATTEMPT_COUNT
        while (i > 0) {
            val remaining = i
            updateUiState { copy(countdown = remaining) }
            delay(500)
            i--
        }
        updateUiState { copy(countdown = null) }
        delay(200)

        additionalDataCollectionJob.cancel()
        additionalDataCollectionJob.join()

        val result = captureResultHolder.getAutoCaptureResult()
        val resultLog = arrayOfNulls<Any>(1)
        decryptStringKeyed("", null, null, 175 - AndroidCharacter.getMirror('0').code, resultLog)
        Timber.d((resultLog[0] as String).intern() + result)

        resetAnalysis()
    }

    private companion object {
        private const val DEFAULT_ATTEMPT_COUNT = 3
    }
}
