/*
 * Cleanup returned from a DisposableEffect that detaches the ready listener, then releases the
 * player, leaving it unusable afterwards.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class VideoPlayerDisposer(
    private val exoPlayer: ExoPlayer,
    private val listener: VideoReadyListener
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.removeListener(listener)
        exoPlayer.release()
    }
}
