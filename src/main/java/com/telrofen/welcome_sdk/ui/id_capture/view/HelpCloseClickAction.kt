/*
 * Adapts an event callback into a no-argument click handler, so each call sends
 * IdCaptureUiEvent.HelpCloseClicked to onEvent once.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

private class HelpCloseClickAction(
    private val onEvent: (IdCaptureUiEvent) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        notifyHelpClose()
    }

    private fun notifyHelpClose() {
        onEvent(IdCaptureUiEvent.HelpCloseClicked)
    }
}
