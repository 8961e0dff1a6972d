/*
 * Wraps an upstream stream of document analysis events. Collecting it routes each event through a
 * DocumentEventCollector built from the downstream collector and the view model. The private
 * DocumentEventFilter passes on only candidate and orientation events, emitting the original value
 * unchanged.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DocumentEventFlow(
    private val upstream: Flow<DocumentAnalysisEvent>,
    private val viewModel: IdCaptureViewModel,
) : Flow<DocumentAnalysisEvent> {

    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent>) {
        upstream.collect(
            DocumentEventCollector(
                collector = collector,
                viewModel = viewModel,
            ),
        )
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
            // The cast throws ClassCastException if a T value is not a DocumentAnalysisEvent;
            // every other event subtype is silently dropped by the check below.
            val event = value as DocumentAnalysisEvent
            if (event is DocumentAnalysisEvent.CaptureCandidateGenerated || event is DocumentAnalysisEvent.Orientation) {
                collector.emit(value)
            }
        }
    }
}
