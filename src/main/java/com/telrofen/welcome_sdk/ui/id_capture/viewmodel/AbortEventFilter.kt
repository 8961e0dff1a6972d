package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only abort events downstream, and only while the flag is unset
 * and the view model accepts analyzer events.
 */
internal class AbortEventFilter(
    private val downstream: FlowCollector<DocumentAnalysisEvent>,
    private val suppressFlag: Ref.BooleanRef,
    private val viewModel: IdCaptureViewModel
) : FlowCollector<DocumentAnalysisEvent> {

    override suspend fun emit(value: DocumentAnalysisEvent) {
        val shouldEmit = !suppressFlag.element
                && value is DocumentAnalysisEvent.AnalysisAbortEvent
                && viewModel.shouldProcessAnalyzerEvents()
        if (shouldEmit) {
            downstream.emit(value)
        }
    }
}
