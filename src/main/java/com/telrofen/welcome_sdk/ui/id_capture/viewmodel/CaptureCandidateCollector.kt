package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent.CaptureCandidateGenerated
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every upstream event to [downstream] as a [CaptureCandidateGenerated].
 */
internal class CaptureCandidateCollector<T>(
    private val downstream: FlowCollector<CaptureCandidateGenerated>
) : FlowCollector<DocumentAnalysisEvent> {
    override suspend fun emit(value: DocumentAnalysisEvent) {
        val event = value as CaptureCandidateGenerated
        downstream.emit(event)
    }
}
