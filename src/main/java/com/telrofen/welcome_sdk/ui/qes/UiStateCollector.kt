/*
 * Collects the view model's UI state and renders each value, suspending while it collects.
 */
package com.telrofen.welcome_sdk.ui.qes

import kotlinx.coroutines.CoroutineScope

internal class UiStateCollector(private val activity: QESActivity) {
    suspend fun runCollect(scope: CoroutineScope) {
        activity.viewModel.uiState.collect(RenderStateCollector(activity))
    }
}
