/*
 * Routes each state from the activity view model's uiState flow into a new UiStateCollector.
 */
package com.telrofen.welcome_sdk.ui.aes

import kotlinx.coroutines.CoroutineScope

internal class AESUiStateLauncher(
    private val activity: AESActivity
) {

    suspend fun launchCollect(scope: CoroutineScope) {
        activity.viewModel.uiState.collect(UiStateCollector(activity))
    }

}
