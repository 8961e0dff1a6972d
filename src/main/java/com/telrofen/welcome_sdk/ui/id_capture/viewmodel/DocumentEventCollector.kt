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

    /**
     * Processes the document analysis event and takes appropriate action based on its type.
     *
     * - [DocumentAnalysisEvent.CaptureCandidateGenerated]: Forwards candidate to the ViewModel
     * - [DocumentAnalysisEvent.Orientation]: Notifies ViewModel of orientation changes
     *
     * @param event The document analysis event to process
     */
    private suspend fun handleEvent(event: DocumentAnalysisEvent) {
        when (event) {
            is DocumentAnalysisEvent.Orientation -> {
                viewModel.updateVerticalCapture(event.isVertical)
            }

            is DocumentAnalysisEvent.CaptureCandidateGenerated -> {
                viewModel.handleAutoCaptureObtained(event)
            }

            else -> { /* Ignore other events */
            }
        }
    }
}
