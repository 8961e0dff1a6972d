package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent.CaptureCandidateGenerated
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper flow wrapper to allow collection and forwarding
 * Sort of a proxy Flow
 *
 * @property upstream source of the forwarded document analysis events
 */
internal class CaptureCandidateFlow(
    private val upstream: Flow<DocumentAnalysisEvent>
) : Flow<CaptureCandidateGenerated> {
    override suspend fun collect(collector: FlowCollector<CaptureCandidateGenerated>) {
        upstream.collect(CaptureCandidateCollector<DocumentAnalysisEvent>(collector))
    }
}
