/*
 * Wraps an upstream event flow so that each collection subscribes upstream again and receives only
 * capture candidate events.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdCaptureViewModelCaptureCandidateFlow(
    private val upstream: Flow<DocumentAnalysisEvent>,
) : Flow<DocumentAnalysisEvent> {

    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent>): Unit  {
        // Each call builds a fresh filtering collector around the caller's collector.
        upstream.collect(IdCaptureViewModelCaptureCandidateCollector(collector))
    }
}
