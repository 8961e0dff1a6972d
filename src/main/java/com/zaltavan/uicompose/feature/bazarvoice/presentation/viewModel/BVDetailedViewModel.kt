/*
 * Holds the UI state of a detailed media view as read-only StateFlows: mini PDP modal visibility,
 * the selected product, description expansion and ellipsis, and video visibility. It also owns at
 * most one ExoPlayer. preparePlayer creates that player and reuses it while the same MediaItem is
 * passed. Audio is switched through the player's volume. releasePlayer frees the player, so the
 * next preparePlayer call builds a new one.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BVDetailedViewModel : ViewModel() {
    /**
     * Together with currentMediaItem, this decides whether preparePlayer can reuse the player;
     * releasePlayer resets both to null.
     */
    private var exoPlayer: ExoPlayer? = null
    private var currentMediaItem: MediaItem? = null

    private val _showMiniPdpModal = MutableStateFlow(false)
    val showMiniPdpModal: StateFlow<Boolean> = _showMiniPdpModal.asStateFlow()

    private val _selectedProductId = MutableStateFlow<String?>(null)
    val selectedProductId: StateFlow<String?> = _selectedProductId.asStateFlow()

    private val _isDescriptionExpanded = MutableStateFlow(false)
    val isDescriptionExpanded: StateFlow<Boolean> = _isDescriptionExpanded.asStateFlow()

    private val _isDescriptionEllipsized = MutableStateFlow(false)
    val isDescriptionEllipsized: StateFlow<Boolean> = _isDescriptionEllipsized.asStateFlow()

    private val _videoVisible = MutableStateFlow(true)
    val videoVisible: StateFlow<Boolean> = _videoVisible.asStateFlow()

    fun setVideoVisible(visible: Boolean) {
        _videoVisible.value = visible
    }

    /**
     * The id is set before the modal flag, so the selected id already holds the clicked product by
     * the time the modal turns visible.
     */
    fun onProductItemClick(productId: String) {
        _selectedProductId.value = productId
        _showMiniPdpModal.value = true
    }

    /**
     * selectedProductId is left unchanged, so it keeps the last clicked product.
     */
    fun hideMiniPdpModal() {
        _showMiniPdpModal.value = false
    }

    fun toggleDescriptionExpansion() {
        _isDescriptionExpanded.value = !_isDescriptionExpanded.value
    }

    fun setDescriptionEllipsized(ellipsized: Boolean) {
        _isDescriptionEllipsized.value = ellipsized
    }

    fun preparePlayer(context: Context, mediaItem: MediaItem): ExoPlayer {
        // A new player is built when none exists or when the item differs by equals; the old
        // player is released first, so only one is held.
        if (exoPlayer == null || currentMediaItem != mediaItem) {
            exoPlayer?.release()
            exoPlayer = ExoPlayer.Builder(context).build()
            exoPlayer?.setMediaItem(mediaItem)
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            exoPlayer?.prepare()
            // The player is prepared paused and loops its single item.
            exoPlayer?.playWhenReady = false
            currentMediaItem = mediaItem
        }
        // Non-null here because the player either already existed or was just built above.
        return exoPlayer!!
    }

    // Audio on plays at full volume, off mutes the current player.
    fun setAudioEnabled(enabled: Boolean) {
        // This does nothing when no player exists, and a player built later starts again at its
        // default volume.
        exoPlayer?.volume = if (enabled) 1f else 0f
    }

    /**
     * Returns false when no player exists; any volume above 0 counts as on.
     */
    fun getAudioState(): Boolean = (exoPlayer?.volume ?: 0f) > 0f

    /**
     * A second call does nothing because every call on the player is null-safe.
     */
    fun releasePlayer() {
        exoPlayer?.stop()
        exoPlayer?.clearVideoSurface()
        exoPlayer?.release()
        exoPlayer = null
        currentMediaItem = null
    }
}
