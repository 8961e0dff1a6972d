/*
 * Player listener that copies playback readiness and valid video dimensions into Compose state,
 * which playOrPauseExoPlayer reads to decide whether to play.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

internal class ExoPlayerVideoListener(
    private val isVideoReady: MutableState<Boolean>,
    private val videoSizeState: MutableState<VideoSize?>
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // The flag is only ever set to true here and is not reset on later states.
        if (playbackState == Player.STATE_READY) {
            isVideoReady.value = true
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (videoSize.width > 0 && videoSize.height > 0) {
            // Only update if dimensions are valid
            videoSizeState.value = videoSize
        }
    }
}
