package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only [DocumentAnalysisEvent.BoundsDetected] events on to [downstream]; all other events are dropped.
 */
class BoundsDetectedCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<DocumentAnalysisEvent> {

    override suspend fun emit(value: DocumentAnalysisEvent) {
        if (value is DocumentAnalysisEvent.BoundsDetected) {
            @Suppress("UNCHECKED_CAST")
            downstream.emit(value as T)
        }
    }
}
