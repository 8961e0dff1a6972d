/*
 * Turns an event callback into a plain click handler, and every invocation passes
 * IdCaptureUiEvent.HelpManualScanClicked to onEvent.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

private class HelpManualScanClickAction(
    private val onEvent: (IdCaptureUiEvent) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        notifyManualScan()
    }

    private fun notifyManualScan() {
        onEvent(IdCaptureUiEvent.HelpManualScanClicked)
    }
}
