/*
 * Passes each IdTypeExtracted event to the view model and stores in the shared boolean reference
 * whether it was handled.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class IdTypeExtractedHandler(
    private val flagRef: Ref.BooleanRef,
    private val viewModel: IdCaptureViewModel
) : FlowCollector<DocumentAnalysisEvent.IdTypeExtracted> {
    override suspend fun emit(value: DocumentAnalysisEvent.IdTypeExtracted) {
        flagRef.element = viewModel.handleIdTypeExtractedEvent(value)
        // A handled event keeps the flag set for 1500 ms before it is cleared.
        if (flagRef.element) {
            // Emit stays suspended here, so this collector takes no next event during the pause.
            delay(1500L)
        }
        // An unhandled event leaves the flag false at once.
        flagRef.element = false
    }
}
