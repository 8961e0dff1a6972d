package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.commons.OpenTokBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Suspends until the OpenTok binder emits its first state and returns that state.
 */
internal class OpenTokFlowFirst(private val model: IdCaptureViewModel) {

    suspend fun collectFirst(scope: CoroutineScope): OpenTokBinder.State =
        model.openTokBinder.observeState().first()
}
