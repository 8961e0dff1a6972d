/*
 * Filters document analysis events, forwarding capture candidates to the wrapped collector as they
 * arrive.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes on only capture candidate events, unchanged.
class IdCaptureViewModelCaptureCandidateCollector(
    private val downstream: FlowCollector<DocumentAnalysisEvent>,
) : FlowCollector<DocumentAnalysisEvent> {

    override suspend fun emit(value: DocumentAnalysisEvent): Unit  {
        // Other event types return at once without emitting, so the downstream collector is never
        // called for them.
        if (value is DocumentAnalysisEvent.CaptureCandidateGenerated) {
            downstream.emit(value)
        }
    }
}
