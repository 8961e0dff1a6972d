package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.FlowCollector

class DocumentEventCollector<T>(
    private val collector: FlowCollector<T>,
    private val viewModel: IdCaptureViewModel,
) : FlowCollector<T> {

    // Passes on only extracted ID types, and only while the view model accepts analyzer events.
    override suspend fun emit(value: T) {
        if (value is DocumentAnalysisEvent.IdTypeExtracted) {
            if (viewModel.shouldProcessAnalyzerEvents()) {
                collector.emit(value)
            }
        }
    }
}
