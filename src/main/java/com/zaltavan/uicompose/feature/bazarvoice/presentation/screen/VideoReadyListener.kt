/*
 * Sets the shared flag to true when playback reaches STATE_READY; other states never reset it, so
 * later buffering keeps it true.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

class VideoReadyListener(
    private val isVideoReady: MutableState<Boolean>
) : Player.Listener {

    override fun onPlaybackStateChanged(
        playbackState: @Player.State Int
    ) {
        if (playbackState == Player.STATE_READY) {
            isVideoReady.value = true
        }
    }
}
