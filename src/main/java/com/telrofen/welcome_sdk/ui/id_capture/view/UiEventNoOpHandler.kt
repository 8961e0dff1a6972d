/*
 * An IdCaptureUiEvent handler that discards every event: ignoreEvent never reads its argument and
 * only updates two private counters modulo 128. It fits where an event callback is required but
 * nothing should happen.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

private object UiEventNoOpHandler : (IdCaptureUiEvent) -> Unit {
    private var swapState = 1
    private var swapCounter = 0

    private fun ignoreEvent(event: IdCaptureUiEvent) {
        swapCounter = (swapState + 71) % 128
        swapState = (swapCounter + 51) % 128
    }

    override fun invoke(event: IdCaptureUiEvent) {
        swapCounter = (swapState + 39) % 128
        ignoreEvent(event)
        swapCounter = (swapState + 17) % 128
    }

    init {
        val i = swapState + 41
        swapCounter = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }
}
