/*
 * Stateless function object that takes an InitIdCaptureUiEvent and has no effect, so it fits
 * anywhere a handler of that event type is required.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import com.telrofen.welcome_sdk.ui.id_capture.event.InitIdCaptureUiEvent

internal object DocumentSelectionInitEventHandler : (InitIdCaptureUiEvent) -> Unit {
    override fun invoke(event: InitIdCaptureUiEvent) {
        handleInitEvent(event)
    }

    // Ignores the event.
    @Suppress("UNUSED_PARAMETER")
    private fun handleInitEvent(event: InitIdCaptureUiEvent) = Unit
}
