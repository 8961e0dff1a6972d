package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that casts each event to an abort event and passes it downstream
 */
class AbortEventCollector(private val downstream: FlowCollector<DocumentAnalysisEvent.AnalysisAbortEvent>) :
    FlowCollector<DocumentAnalysisEvent> {
    override suspend fun emit(value: DocumentAnalysisEvent) {
        downstream.emit(value as DocumentAnalysisEvent.AnalysisAbortEvent)
    }
}
