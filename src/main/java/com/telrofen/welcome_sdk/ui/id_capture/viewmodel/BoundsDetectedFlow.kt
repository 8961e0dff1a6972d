/*
 * Narrows a stream of document analysis events to bounds detections only. collect wraps the
 * downstream collector in a BoundsDetectedCollector and passes it to the source, so each upstream
 * emission is checked inline, with no buffering.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BoundsDetectedFlow(
    private val source: Flow<DocumentAnalysisEvent>,
) : Flow<DocumentAnalysisEvent.BoundsDetected> {

    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent.BoundsDetected>) {
        source.collect(BoundsDetectedCollector(collector))
    }

    class BoundsDetectedCollector<T>(
        private val downstream: FlowCollector<T>,
    ) : FlowCollector<DocumentAnalysisEvent> {

        override suspend fun emit(value: DocumentAnalysisEvent) {
            // Only detections are passed on; other upstream events are dropped.
            if (value is DocumentAnalysisEvent.BoundsDetected) {
                // T is erased at runtime, so this cast is unchecked; collect always supplies a
                // collector whose T is BoundsDetected.
                @Suppress("UNCHECKED_CAST")
                downstream.emit(value as T)
            }
        }
    }
}
