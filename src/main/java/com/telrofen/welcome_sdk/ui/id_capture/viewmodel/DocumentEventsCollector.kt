/*
 * Starts the view model's document analyzer events through DocumentEventFlow, conflated so a slow
 * consumer sees only the latest event, and collects with an empty collector that drops emitted
 * values.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate

class DocumentEventsCollector(
    private val viewModel: IdCaptureViewModel
) {

    suspend fun runCollection(scope: CoroutineScope) {
        DocumentEventFlow(viewModel.documentAnalyzerEvents().conflate(), viewModel)
            .collect(FlowCollector { })
    }
}
