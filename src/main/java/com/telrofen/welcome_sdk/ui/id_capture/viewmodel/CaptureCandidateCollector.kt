/*
 * Narrows a stream of document analysis events to capture candidates, passing each match on to the
 * wrapped collector in upstream order.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent.CaptureCandidateGenerated
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the upstream [CaptureCandidateGenerated] events to [downstream]; others are dropped.
 */
internal class CaptureCandidateCollector<T>(
    private val downstream: FlowCollector<CaptureCandidateGenerated>
) : FlowCollector<DocumentAnalysisEvent> {
    override suspend fun emit(value: DocumentAnalysisEvent) {
        // Any other event type is dropped, and downstream is never called for it.
        if (value is CaptureCandidateGenerated) {
            downstream.emit(value)
        }
    }
}
