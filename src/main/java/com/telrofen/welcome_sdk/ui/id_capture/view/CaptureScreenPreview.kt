/*
 * Shows CaptureScreenContent in a Compose preview for each CaptureUiState the preview parameter
 * provider supplies, with the state in a flow that never changes and the no-op event handler.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
@Preview
private fun PreviewCaptureScreen(
	@PreviewParameter(converter::class) state: CaptureUiState
) {
	PreviewCaptureScreenWithState(state)
}

@Composable
private fun PreviewCaptureScreenWithState(state: CaptureUiState) {
	// The flow is never emitted to, so the collected State always holds the given state.
	val stateFlow = MutableStateFlow(state).collectAsState()
	val view = LocalContext.current
	// The variable named view holds a Context; from it a bare View is built as the third argument.
	CaptureScreenContent(
		stateFlow,
		CaptureEventHandler,
		View(view)
	)
}
