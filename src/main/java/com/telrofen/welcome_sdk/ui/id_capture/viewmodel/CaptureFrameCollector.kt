/*
 * Reports a detected document frame to the view model's analytics, then cancels the Job in the
 * given scope's context. This stops a collection running in that scope at its next suspension
 * point.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class CaptureFrameCollector(
    private val viewModel: IdCaptureViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<DocumentAnalysisEvent.BoundsDetected> {

    override suspend fun emit(value: DocumentAnalysisEvent.BoundsDetected) {
        reportDetection(value)
    }

    // Reports the detected frame, then cancels the collecting scope.
    private fun reportDetection(detected: DocumentAnalysisEvent.BoundsDetected) {
        viewModel.analytics.sendCaptureFrameDetected(detected)
        // Cancellation comes after reporting, so the detection that triggered it is still sent.
        scope.coroutineContext.cancel()
    }
}
