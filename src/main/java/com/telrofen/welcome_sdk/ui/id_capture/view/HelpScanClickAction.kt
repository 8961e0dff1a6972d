/*
 * Wraps onEvent as a no-argument function, so each call reports IdCaptureUiEvent.HelpScanClicked,
 * and nothing else, to that callback.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

private class HelpScanClickAction(
    private val onEvent: (IdCaptureUiEvent) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        notifyHelpScan()
    }

    private fun notifyHelpScan() {
        onEvent(IdCaptureUiEvent.HelpScanClicked)
    }
}
