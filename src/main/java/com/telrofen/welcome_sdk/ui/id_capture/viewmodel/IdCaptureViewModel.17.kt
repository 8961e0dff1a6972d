package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class IdCaptureViewModel : ViewModel {

    companion object {
        private var decodeTable: ByteArray? = null
        private var decodeKey = 0

        @JvmStatic
        fun initStatics() {
            decodeTable = byteArrayOf()
            decodeKey = 219
        }

        // Rebuilds an encoded string by accumulating byte deltas from the decode table.
        private fun decodeString(lengthParam: Int, seedParam: Int, offsetParam: Int): String {
            val scaledLength = lengthParam * 4
            val table = decodeTable
            var value = 122 - seedParam
            var index = offsetParam * 2 + 4
            val output = ByteArray(1 - scaledLength)
            val lastIndex = 0 - scaledLength
            var position: Int
            if (table == null) {
                value = lastIndex + index
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                output[position] = value.toByte()
                if (position == lastIndex) {
                    return String(output, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                position++
                value += step
                index++
            }
        }
    }

    private var capturing = false

    @JvmField
    internal val analytics: IdCaptureAnalytics

    // The method bodies below are routed through the shared dispatcher.
    private fun awaitScanResult(deferred: Deferred<IdScanResult>, continuation: Continuation<in Unit>): Any? {
        return dispatch(arrayOf(this, deferred, continuation), 315232959, -315232953, System.identityHashCode(this))
    }

    private fun resetAnalysis() {
        dispatch(arrayOf(this), 1051639198, -1051639195, System.identityHashCode(this))
    }

    private fun startCapture() {
        dispatch(arrayOf(this), -1622736134, 1622736135, System.identityHashCode(this))
    }

    private fun stopCapture() {
        dispatch(arrayOf(this), -957464055, 957464059, System.identityHashCode(this))
    }

    private fun isDocumentTypeSupported(type: DocumentType): Boolean {
        return dispatch(arrayOf(this, type), -1057150841, 1057150843, System.identityHashCode(this)) as Boolean
    }

    private fun startDocumentAnalysis() {
        dispatch(arrayOf(this), -872837519, 872837524, System.identityHashCode(this))
    }

    @Suppress("UNCHECKED_CAST")
    private fun analysisEvents(): Flow<DocumentAnalysisEvent> {
        return dispatch(arrayOf(this), 805545940, -805545932, System.identityHashCode(this)) as Flow<DocumentAnalysisEvent>
    }

    private fun releaseCamera() {
        dispatch(arrayOf(this), 1339045327, -1339045327, System.identityHashCode(this))
    }
}
