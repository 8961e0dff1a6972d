/*
 * Serves as a DisposableEffect's cleanup result, releasing the view model's player when the effect
 * leaves composition.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.runtime.DisposableEffectResult

import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BVDetailedViewModel

/**
 * Release the player when the composable is disposed.
 */
class PlayerReleaseOnDispose(
    private val viewModel: BVDetailedViewModel
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        viewModel.releasePlayer()
    }
}
