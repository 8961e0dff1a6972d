/*
 * Gates a downstream flow collector on the view model's current processing check.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class DocumentAnalyzerEventCollector<T>(
    private val collector: FlowCollector<T>,
    private val viewModel: IdCaptureViewModel
) : FlowCollector<T> {


    override suspend fun emit(value: T) {
        // The check runs per value, and values rejected here are dropped rather than buffered.
        if (viewModel.shouldProcessAnalyzerEvents()) {
            collector.emit(value)
        }
    }
}
