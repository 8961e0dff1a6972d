/*
 * Plays only when the page is current, the player has reported ready, a video size is known and
 * the lifecycle is resumed; any other combination pauses the player.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

internal suspend fun playOrPauseExoPlayer(
    lifecycleOwner: LifecycleOwner,
    isCurrentPage: Boolean,
    isVideoReady: MutableState<Boolean>,
    videoSize: MutableState<VideoSize?>,
    exoPlayer: ExoPlayer
) {
    // Only the RESUMED state passes, so a STARTED or paused screen pauses playback.
    val isResumedOrPlaying = lifecycleOwner.lifecycle.currentState.isAtLeast(
        Lifecycle.State.RESUMED
    )
    if (isCurrentPage && isVideoReady.value && videoSize.value != null && isResumedOrPlaying) {
        exoPlayer.play()
    } else {
        exoPlayer.pause()
    }
}
