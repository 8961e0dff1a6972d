package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate

class DocumentEventsCollector(
    private val viewModel: IdCaptureViewModel
) {

    suspend fun runCollection(scope: CoroutineScope) {
        DocumentEventFlow(viewModel.documentAnalyzerEvents())
            .conflate()
            .collect(DocumentEventCollector(viewModel))
    }
}

internal class DocumentEventFlow<T>(
    private val upstream: Flow<T>
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(collector)
    }
}

private class DocumentEventCollector(
    private val viewModel: IdCaptureViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
    }
}
