package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate
import kotlin.jvm.internal.Ref

internal class AnalysisCollector(
    private val viewModel: IdCaptureViewModel,
    private val flagRef: Ref.BooleanRef,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        // Only the latest analyzer event is kept while the collector is busy.
        IdTypeExtractedFlow(
            DocumentEventFlow(viewModel.documentAnalyzerEvents().conflate(), viewModel)
        ).collect(IdTypeExtractedHandler(flagRef, viewModel))
    }
}
