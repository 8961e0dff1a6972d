/*
 * Swallows every capture UI event: the only branch is else, so no event triggers any action.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

internal object CaptureEventHandler : (IdCaptureUiEvent) -> Unit {
	override fun invoke(event: IdCaptureUiEvent) {
		handleEvent(event)
	}

	private fun handleEvent(event: IdCaptureUiEvent) = when (event) {
		else -> {}
	}
}
