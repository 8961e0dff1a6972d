/*
 * Wraps an upstream analyzer event flow so that every collection passes its events through an
 * AbortEventFilter sharing one suppress flag and view model.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Intermediate operator of the analyzer event pipeline that passes the
 * upstream events through [AbortEventFilter].
 */
internal class AbortEventFlow(
    private val upstream: Flow<DocumentAnalysisEvent>,
    private val suppressFlag: Ref.BooleanRef,
    private val viewModel: IdCaptureViewModel
) : Flow<DocumentAnalysisEvent> {

    /**
     * Builds a new filter around each collector, and the filter reads the shared flag on every
     * event, so setting it takes effect mid-stream.
     */
    override suspend fun collect(collector: FlowCollector<DocumentAnalysisEvent>) =
        upstream.collect(
            AbortEventFilter(
                downstream = collector,
                suppressFlag = suppressFlag,
                viewModel = viewModel
            )
        )
}
