/*
 * Wraps an analysis event flow so that collecting it passes each event through the view model's
 * processing check via the gating collector.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class DocumentAnalyzerEventFlow(private val upstream: Flow<DocumentAnalysisEvent>, private val viewModel: IdCaptureViewModel) :
    Flow<DocumentAnalysisEvent> {
    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent>) {
        // Each collect call subscribes to the upstream again with a fresh gating collector.
        upstream.collect(
            DocumentAnalyzerEventCollector(
                collector,
                viewModel
            ) as FlowCollector<DocumentAnalysisEvent>
        )
    }
}
