package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModel
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.data.remote.beans.IdSide
import com.telrofen.welcome_sdk.results.Status
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import timber.log.Timber

class IdCaptureViewModel(
    private val idCaptureRepository: IdCaptureRepository,
    private val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val audioPermissionHandler: AudioPermissionHandler,
    private val analytics: IdCaptureAnalytics,
    private val frameAnalyzerWrapper: FrameAnalyzerWrapper<DocumentAnalysisEvent>,
) : ViewModel() {

    // Runs the zoom and exposure checks of the ideal-environment test, records their statuses
    // in the metadata and returns the resulting code.
    private suspend fun performInjectionDetection(): Int {
        if (!idCaptureRepository.isIdealEnvironmentTestEnabled) return 0

        val originalCallback = frameAnalyzerWrapper.onFrameCallback
        frameAnalyzerWrapper.onFrameCallback = null

        var result = -1
        try {
            if (camera.isZoomSupported()) {
                applyWithDelay(
                    step = { it.setLinearZoom(1f) },
                    frame = { bitmap ->
                        val finalEvent = frameAnalyzerWrapper.frameAnalyzer!!.processBitmap(bitmap)
                        idCaptureRepository.sendZoomedFrameIfNeeded(
                            if (documentType == DocumentType.BACK_ID) IdSide.BACK else IdSide.FRONT,
                            bitmap
                        )
                        if (isZoomTestSuccessful(finalEvent)) {
                            idCaptureRepository.metadataBuilder.zoomStatus = Status.PASS
                            result = 0
                        } else {
                            idCaptureRepository.metadataBuilder.zoomStatus = Status.FAIL
                            result = -2
                        }
                    },
                    reset = { it.setLinearZoom(0f) },
                    delayMs = idCaptureRepository.zoomOperationDelayMs,
                )
            } else {
                idCaptureRepository.metadataBuilder.zoomStatus = Status.UNCLEAR
            }
        } catch (e: Exception) {
            val os = arrayOfNulls<Any>(1)
            buildString("", 61717 - View.MeasureSpec.getMode(0), os)
            Timber.d((os[0] as String).intern())
            idCaptureRepository.metadataBuilder.zoomStatus = Status.UNCLEAR
            result = -3
        }

        try {
            if (result == 0) {
                frameAnalyzerWrapper.onFrameCallback = originalCallback
                return result
            }

            if (camera.isExposureCompensationSupported()) {
                val currentExposureIndex = camera.getExposureCompensationIndex()
                val maxRecord = applyWithDelay(
                    step = { it.setExposureCompensationIndex(it.maxExposureCompensationIndex) },
                    frame = { bitmap -> getCenterBrightnessLevel(bitmap) },
                    delayMs = idCaptureRepository.exposureOperationDelayMs,
                )
                val minRecord = applyWithDelay(
                    step = { it.setExposureCompensationIndex(it.minExposureCompensationIndex) },
                    frame = { bitmap -> getCenterBrightnessLevel(bitmap) },
                    reset = { it.setExposureCompensationIndex(currentExposureIndex) },
                    delayMs = idCaptureRepository.exposureOperationDelayMs,
                )
                if (maxRecord / minRecord < 1.4f) {
                    idCaptureRepository.metadataBuilder.exposureStatus = Status.FAIL
                    result = 3
                } else {
                    idCaptureRepository.metadataBuilder.exposureStatus = Status.PASS
                    result = 1
                }
            } else {
                idCaptureRepository.metadataBuilder.exposureStatus = Status.UNCLEAR
            }
        } catch (e: Exception) {
            val os = arrayOfNulls<Any>(1)
            decryptString("", null, null, 127 - KeyEvent.normalizeMetaState(0), os)
            Timber.d((os[0] as String).intern())
            idCaptureRepository.metadataBuilder.exposureStatus = Status.UNCLEAR
            result = 4
        }

        frameAnalyzerWrapper.onFrameCallback = originalCallback
        return result
    }
}
