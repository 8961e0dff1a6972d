package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector for the analyzer event pipeline. For each abort event
 * it records the event description, logs a frame, and updates the capture UI
 * state (error messages), then suspends for 1.5s to keep the message visible.
 */
internal class AnalysisEventCollector(
    private val viewModel: IdCaptureViewModel,
    private val noDocumentFlag: Ref.BooleanRef
) : FlowCollector<DocumentAnalysisEvent> {

    override suspend fun emit(value: DocumentAnalysisEvent) {
        val abortEvent = value as DocumentAnalysisEvent.AnalysisAbortEvent
        updateUiForEvent(abortEvent)
    }

    private suspend fun updateUiForEvent(event: DocumentAnalysisEvent.AnalysisAbortEvent) {
        viewModel.analytics.storeEventValue(event.description)
        viewModel.frameLogger.addFrameLogAndSendConditionally(
            viewModel.documentType,
            event.captureInfo,
            event,
            false
        )

        when(event) {
            is DocumentAnalysisEvent.Glare -> viewModel.updateUiState(GlareState)
            is DocumentAnalysisEvent.Blur -> viewModel.updateUiState(BlurState)
            is DocumentAnalysisEvent.TooDark -> viewModel.updateUiState(TooDarkState)
            is DocumentAnalysisEvent.NotAligned -> viewModel.updateUiState(NotAlignedState)
            is DocumentAnalysisEvent.NoDocumentDetected -> {
                viewModel.updateUiState(NoDocumentState(noDocumentFlag))
                noDocumentFlag.element = false
            }
        }
        // Keep the UI in this error state
        delay(1500L)
    }
}
