package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters and exposes a flow of specific document analysis events that should be sent to
 * the ViewModel.
 *
 * This flow filters the upstream flow to only include:
 * [DocumentAnalysisEvent.CaptureCandidateGenerated] - When a capture candidate is generated,
 * [DocumentAnalysisEvent.Orientation] - When an orientation event is reported
 *
 * Other event types are ignored.
 *
 * @param upstream The source flow of [DocumentAnalysisEvent]s
 */
internal class DocumentEventFlow(
    private val upstream: Flow<DocumentAnalysisEvent>,
) : Flow<DocumentAnalysisEvent> {

    /**
     * Collects events from the upstream flow, filtering to only emit relevant events.
     *
     * @param collector The collector to receive filtered events
     */
    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent>) {
        upstream.collect(DocumentEventFilter(collector))
    }

    /**
     * Internal flow collector that filters events before passing them to the downstream collector.
     *
     * Only [DocumentAnalysisEvent.CaptureCandidateGenerated] and
     * [DocumentAnalysisEvent.Orientation] events are forwarded.
     */
    private class DocumentEventFilter<T>(private val collector: FlowCollector<T>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            val event = value as DocumentAnalysisEvent
            if (event is DocumentAnalysisEvent.CaptureCandidateGenerated || event is DocumentAnalysisEvent.Orientation) {
                collector.emit(value)
            }
        }
    }
}
