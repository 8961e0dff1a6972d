package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal collector that processes document analysis events from the camera pipeline.
 *
 * This collector listens for specific document analysis events like
 * [DocumentAnalysisEvent.CaptureCandidateGenerated] and [DocumentAnalysisEvent.Orientation]
 * and forwards them to the [IdCaptureViewModel] for processing.
 *
 * @property viewModel The ViewModel that will process the received events
 */
internal class DocumentEventCollector(private val viewModel: IdCaptureViewModel) :
    FlowCollector<DocumentAnalysisEvent> {

    /**
     * Called when a new document analysis event is emitted.
     *
     * @param value The document analysis event to process
     */
    override suspend fun emit(value: DocumentAnalysisEvent) {
        handleEvent(value)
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
