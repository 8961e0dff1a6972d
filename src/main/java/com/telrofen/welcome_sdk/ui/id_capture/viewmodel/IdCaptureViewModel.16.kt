package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Bitmap
import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

class IdCaptureViewModel : ViewModel() {

    internal val repository: IdCaptureRepository
    internal val camera: IncodeCamera<DocumentAnalysisEvent>

    private val audioPermissionHandler: AudioPermissionHandler
    internal val analytics: IdCaptureAnalytics

    internal val captureResultHolder: CaptureResultHolder

    private val uiState: StateFlow<CaptureUiState>

    private suspend fun <R> tweakCameraSettingsAndAnalyseCapture(
        tune: (IncodeCamera<*>) -> Unit,
        block: suspend (Bitmap) -> R,
        old: ((IncodeCamera<*>) -> Unit)? = null,
        afterOldPause: Long
    ): R {
        stepCounter = (stepBase + 1) % 128
        tune(camera)
        val bitmap = captureBitmap()
        val result = block(bitmap)
        old?.let {
            stepBase = (stepCounter + 105) % 128
            it(camera)
            delay(afterOldPause)
        }
        return result
    }

    private suspend fun captureBitmap(): Bitmap {
        val bitmap = callbackFlow {
            frameAnalyzerWrapper.setOnBitmapCallback {
                trySend(it)
            }

            awaitClose {
                frameAnalyzerWrapper.setOnBitmapCallback(null)
            }
        }.first()
        stepBase = (stepCounter + 7) % 128
        return bitmap
    }

    private fun shouldReportEvent(event: DocumentAnalysisEvent): Boolean {
        val isFinalResultClassified = event.isClassified
        val didFrontPageTopCaptureOperation =
            captureResultHolder.manualCaptureResult ?: captureResultHolder.autoCaptureResult!!
        val isFrontPageTopClassified = didFrontPageTopCaptureOperation.isClassified

        val builder = StringBuilder(27)
        val maxVolume = AudioTrack.getMaxVolume()
        val firstPart = arrayOfNulls<Any>(1)
        decodeString(
            "",
            10724 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
            firstPart
        )
        builder.append((firstPart[0] as String).intern()).append(isFinalResultClassified)
        val secondPart = arrayOfNulls<Any>(1)
        decodeString("", 8539 - View.getDefaultSize(0, 0), secondPart)
        builder.append((secondPart[0] as String).intern()).append(isFrontPageTopClassified)
        val thirdPart = arrayOfNulls<Any>(1)
        decodeKeyedString("", null, null, TextUtils.getCapsMode("", 0, 0) + 127, thirdPart)
        Timber.d(builder.append((thirdPart[0] as String).intern()).toString())

        return if (captureResultHolder.isManualCapture) {
            stepCounter = (stepBase + 109) % 128
            if (isFinalResultClassified && isFrontPageTopClassified) {
                stepCounter = (stepBase + 9) % 128
            }
            !isFrontPageTopClassified || !isFinalResultClassified
        } else {
            !isFinalResultClassified
        }
    }

    companion object {
        private var nameTable: ByteArray? = null
        private var nameTableKey = 0
        private var decodeSeed = 0L
        private var decodeKey = 0
        private var primaryFlag = false
        private var secondaryFlag = false
        private var decodeChars: CharArray? = null
        private var decodeCounter = 0
        private var decodeCounterBase = 0
        internal var stepCounter = 0
        internal var stepBase = 0

        internal fun initDecoderState() {
            decodeSeed = 3813693579526287822L
            decodeChars = charArrayOf()
            decodeKey = -1918702633
            primaryFlag = true
            secondaryFlag = true
        }

        private fun bitmapBrightness(bitmap: Bitmap): Float {
            return dispatch(
                arrayOf<Any?>(bitmap),
                489181537,
                -489181530,
                System.currentTimeMillis().toInt()
            ) as Float
        }
    }
}
