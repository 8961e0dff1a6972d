/*
 * Narrows a flow of document analysis events to its IdTypeExtracted events; each collection of
 * this flow starts one collection of the upstream through a filtering collector.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IdTypeExtractedFlow(
    private val upstream: Flow<DocumentAnalysisEvent>
) : Flow<DocumentAnalysisEvent.IdTypeExtracted> {
    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent.IdTypeExtracted>) {
        upstream.collect(IdTypeExtractedCollector(collector))
    }

    private class IdTypeExtractedCollector(
        private val downstream: FlowCollector<DocumentAnalysisEvent.IdTypeExtracted>
    ) : FlowCollector<DocumentAnalysisEvent> {
        override suspend fun emit(value: DocumentAnalysisEvent) {
            // Other event types are dropped; matching ones go on in upstream order, and upstream
            // waits until downstream has handled each.
            if (value is DocumentAnalysisEvent.IdTypeExtracted) {
                downstream.emit(value)
            }
        }
    }
}
