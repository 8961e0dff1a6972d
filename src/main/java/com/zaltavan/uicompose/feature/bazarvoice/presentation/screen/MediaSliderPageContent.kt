/*
 * Renders one page of a media pager by looking up the item at that page index and showing it
 * either as a Coil image or as an ExoPlayer video. For video, a player comes from the view model,
 * and a listener feeds two per-page states, playback ended and video size. Those states, together
 * with whether the page is current and visible and the lifecycle state, drive playOrPauseExoPlayer
 * and the loading overlay. A lifecycle observer pauses playback on pause or stop and resumes it on
 * resume through the shared wasPlaying state. The showVideo state decides whether a PlayerView
 * exists at all.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.domain.models.BazaarVoiceDetailedContent
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BVDetailedViewModel

/**
 * Holds the dependencies every page needs; wasPlaying is a single state handed to all pages, so
 * any page's lifecycle observer can overwrite it.
 */
internal class MediaSliderPageContent(
    private val content: BazaarVoiceDetailedContent,
    private val context: Context,
    private val pagerState: PagerState,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: BVDetailedViewModel,
    private val wasPlaying: MutableState<Boolean>,
    private val showVideo: State<Boolean>
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int)  {
        val mediaItem = content.photoGalleryContent[page]
        // A missing uri does not stay null here; the nullable toString turns it into the text
        // "null".
        val imageUrl = mediaItem.localConfiguration?.uri.toString()

        // Keyed on mediaItem so the file-type check only runs again when a different item lands on
        // this page.
        val isImage = remember(mediaItem) {
            mediaItem.isImageFile()
        }

        if (isImage) {
            // The same system drawable serves as the placeholder while loading and as the error
            // image.
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .crossfade(true)
                .error(android.R.drawable.ic_menu_report_image)
                .build()

            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(android.R.drawable.ic_menu_report_image),
                contentScale = ContentScale.FillBounds
            )
        } else {

            // Both states belong to this page; the listener attached below writes them, and the
            // effect, the overlay and the view update read them.
            val playbackEnded = remember { mutableStateOf(false) }
            val videoSizeState = remember { mutableStateOf<VideoSize?>(null) }

            val isCurrentPage = pagerState.currentPage == page

            // Keyed on mediaItem, so setup and the listener happen once per item; clearing first
            // drops anything the returned player already held before this item is set.
            val player = remember(mediaItem) {
                viewModel.preparePlayer(context, mediaItem).apply {
                    clearMediaItems()
                    setMediaItem(mediaItem)
                    prepare()
                    addListener(ExoPlayerVideoListener(playbackEnded, videoSizeState))
                }
            }

            // Restarts whenever the page becomes current or stops being current, the video is
            // shown or stopped, playback ends, the video size arrives, or the lifecycle state read
            // during this composition differs.
            LaunchedEffect(isCurrentPage && showVideo.value, playbackEnded.value, videoSizeState.value, lifecycleOwner.lifecycle.currentState) {
                playOrPauseExoPlayer(lifecycleOwner,  isCurrentPage && showVideo.value, playbackEnded, videoSizeState,player)
            }

            // Keyed on lifecycleOwner and isCurrentPage, so the observer is re-registered with the
            // current page state and removed when this page leaves composition.
            DisposableEffect(lifecycleOwner, isCurrentPage) {
                // The observer captures isCurrentPage by value, which is why that flag is a key
                // here.
                observeLifecycle(lifecycleOwner, player, isCurrentPage, wasPlaying, this)
            }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // When showVideo is false the AndroidView leaves composition, so the PlayerView is
                // dropped while the player itself stays remembered.
                if (showVideo.value) {
                    AndroidView(
                        factory = remember(player) {
                            { ctx: Context ->
                                PlayerView(ctx).apply {
                                    setPlayer(player)
                                    useController = true
                                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                                    defaultArtwork = ContextCompat.getDrawable(ctx, android.R.drawable.ic_menu_gallery)
                                }
                            }
                        },
                        modifier = Modifier.fillMaxSize(),
                        update = remember {
                            { view: PlayerView ->
                                if (videoSizeState.value != null) {
                                    view.requestLayout()
                                }
                            }
                        }
                    )
                }

                // Loading overlay drawn over the player
                if (!playbackEnded.value || videoSizeState.value == null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.9f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircularProgressIndicator(
                                color = MaterialTheme.colorScheme.primary,
                                strokeWidth = 3.dp
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                stringResource(R.string.bv_product_detail_load_video),
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
        }
    }

    private fun observeLifecycle(
        lifecycleOwner: LifecycleOwner,
        player: ExoPlayer,
        isCurrentPage: Boolean,
        wasPlaying: MutableState<Boolean>,
        scope: DisposableEffectScope
    ): DisposableEffectResult {
        // The player, page flag and wasPlaying are fixed at registration; a changed isCurrentPage
        // only takes effect through the re-registration done by the effect keys.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            handleLifecycleEvent(player, isCurrentPage, wasPlaying, event)
        }

        // Adding an observer replays the events up to the current state, so registering while
        // resumed delivers ON_RESUME at once and may start playback.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // Removing on dispose keeps an old observer holding a stale page flag from still
        // controlling the player.
        return scope.onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    // Pauses in the background and resumes only if it was playing and this page is current
    private fun handleLifecycleEvent(
        player: ExoPlayer,
        isCurrentPage: Boolean,
        wasPlaying: MutableState<Boolean>,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // The playing flag is saved before pausing; otherwise it would always read false
                // by the time ON_RESUME checks it.
                wasPlaying.value = player.isPlaying
                player.pause()
            }
            Lifecycle.Event.ON_RESUME -> {
                // Example: a current page playing at ON_PAUSE stores true, then ON_RESUME calls
                // play; a page that is not current stays paused.
                if (wasPlaying.value && isCurrentPage) {
                    player.play()
                }
            }
            // Stop pauses again but leaves wasPlaying alone, so the value saved at ON_PAUSE
            // survives until resume.
            Lifecycle.Event.ON_STOP -> player.pause()
            else -> Unit
        }
    }
}
