/*
 * Renders a media gallery landing screen backed by a view model, plus a muted, periodically
 * restarting video player and small helper composables. BazarVoiceLandingRoot reads the model's
 * state and forwards its onEvent function into BazarVoiceLandingScreen, which draws a LazyColumn
 * of fixed header items followed by the loaded media, either two per row or one per row depending
 * on a shared isGrid flag. While the list scrolls, a snapshotFlow watches the last visible index
 * and sends a paging event near the end, and a derived index shows a scroll-to-top button. Taps on
 * images call onImageSelected with either the medium or original URL plus the whole loaded item
 * set.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.core.designSystems.components.emptyStates.EmptyCategoryScreen
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens
import com.core.designSystems.utils.highlightLastHashtag
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewEvents.LandingEvents
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BazarVoiceLandingViewModel
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.LandingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * Connects the view model to the stateless screen: it takes the model's current state once per
 * composition and passes model::onEvent as the event sink, leaving every other parameter
 * unchanged.
 */
@Composable
fun BazarVoiceLandingRoot(
    modifier: Modifier = Modifier,
    sectionTitle: String?,
    onActionClicked: () -> Unit,
    onImageSelected: (String, BazarVoiceItems) -> Unit,
    onFinish: () -> Unit,
    enableGrid: Boolean = true,
    model: BazarVoiceLandingViewModel = koinInject(parameters = { parametersOf("https://api.example/services/bazaarvoice/") }),
) {
    val state = model.state
    BazarVoiceLandingScreen(
        state = state,
        events = model::onEvent,
        modifier = modifier,
        sectionTitle = sectionTitle,
        onActionClicked = onActionClicked,
        onImageSelected = onImageSelected,
        onFinish = onFinish,
        enableGrid = enableGrid,
    )
}

/**
 * Stateless landing list; all data comes from state, and paging or category actions go back out
 * through events. The list order is loader, carousel header, banner, optional category chips, the
 * section header, then the media rows.
 */
@OptIn(UnstableApi::class)
@Composable
fun BazarVoiceLandingScreen(
    state: LandingState,
    events: (LandingEvents) -> Unit,
    modifier: Modifier = Modifier,
    sectionTitle: String?,
    onActionClicked: () -> Unit,
    onImageSelected: (String, BazarVoiceItems) -> Unit,
    onFinish: () -> Unit,
    enableGrid: Boolean = true,
) {
    val bgColor = Colors.surfaceWhite
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope() // Remember a CoroutineScope to launch scroll actions
    // Starts in the two-per-row layout; the state object itself is handed to LandingItemContent,
    // so any write to it there switches which of the two item layouts below is built.
    val isGrid = remember { mutableStateOf(true) }
    // Holds the media count from the latest build of the list, for the paging check used in the
    // one-per-row layout.
    val itemsSize = remember { mutableIntStateOf(0) }
    // Recomputes only when the visible items change, so the floating button visibility below does
    // not force recomposition on every scroll pixel.
    val lastVisibleIndex = remember { derivedStateOf { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index } }

    // Keyed on the list state, so the collector is started once and kept across recompositions; it
    // reads isGrid and itemsSize when each index arrives, not when it starts.
    LaunchedEffect(key1 = lazyListState) {
        // snapshotFlow only emits when the last visible index actually changes, so staying on the
        // same last item does not resend the paging event.
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { lastIndex ->
                if (isGrid.value) {
                    // totalItemsCount includes the header items, e.g. loader, header, banner,
                    // chips and section header plus 10 rows gives 15, so paging fires when index
                    // 14 becomes visible.
                    if (lastIndex == lazyListState.layoutInfo.totalItemsCount - 1) {
                        events(LandingEvents.ItemsByPaging)
                    }
                } else {
                    // Compares against the raw media count rather than the list's item total, so
                    // the header items shift which index matches.
                    if (lastIndex == itemsSize.intValue) {
                        events(LandingEvents.ItemsByPaging)
                    }
                }
            }
    }
    // Shows the button once the last visible item index is 8 or higher, e.g. index 7 keeps it
    // hidden and index 8 fades it in; a null index (nothing laid out) counts as hidden.
    val showFloatingButton = lastVisibleIndex.value?.let { it >= 8 } == true

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = Dimens.defaultHeight32),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The list fills the width only; the Column above gives it the space left below the
            // top padding.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp)
                    .background(bgColor),
                state = lazyListState
            ) {
                // The loader occupies index 0 whatever the state, so every later index, including
                // the paging and button thresholds, is offset by it.
                item { LoaderItem(landingState = state) }
                item {
                    // Tapping the carousel header's action ends the screen through onFinish.
                    CarouselHeaderItem {
                        onFinish()
                    }
                }

                item {
                    LandingBannerScreen()
                }

                // Chip row is left out entirely when there are no categories, which shifts the
                // index of every item after it by one.
                if (state.categories.isNotEmpty()) item {
                    CategoryChipsItem(
                        landingState = state,
                        events = events
                    )
                }

                // In the empty state neither the section header nor the media rows are added; the
                // empty-state view below the list is shown instead.
                if (!state.emptyState) {
                    item {
                        // The call returns a function that is invoked with this item's scope, so
                        // its content is drawn inside the LazyColumn item.
                        LandingItemContent(
                            actionButton = sectionTitle,
                            onActionClicked = onActionClicked,
                            isGrid = isGrid
                        )(this)
                    }
                    // When no media has loaded yet, nothing is added after the section header.
                    state.bvItems?.let { itemsEntity ->
                        val items = itemsEntity.items
                        // Written during list building so the paging collector sees the count of
                        // the latest loaded page set.
                        itemsSize.intValue = items.size

                        // Pairs items, e.g. 5 items give rows of 2, 2 and 1; in the last row the
                        // single weighted card takes the whole width.
                        if (isGrid.value) {
                            // Two images per row
                            val chunkedItems = items.chunked(2)

                            // Rows have no keys, so they are identified by position.
                            items(chunkedItems) { row ->
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.spacedBy(0.dp)
                                ) {
                                    row.forEach { item ->
                                        val itemUrl = item.bazarvoiceMedia.original.orEmpty()

                                        // Medium size image
                                        val mediumUrl = item.bazarvoiceMedia.medium.orEmpty()

                                        // Each card gets weight 1, so two cards split the row
                                        // evenly with a 1 dp gap on every side.
                                        ImageCard(
                                            imageUrl = itemUrl,
                                            modifier = Modifier
                                                .weight(1f)
                                                .padding(1.dp),
                                            onClick = {
                                                state.bvItems?.let { bvItems ->
                                                    if (enableGrid)
                                                        // enableGrid picks the URL: true passes the medium
                                                        // size, false the original; the full item set is
                                                        // always passed alongside.
                                                        onImageSelected(mediumUrl, bvItems)
                                                    else
                                                        onImageSelected(itemUrl, bvItems)
                                                }
                                            },
                                        )
                                    }
                                }
                            }
                        } else {
                            // One-per-row layout draws every item at full width, using the
                            // original image URL for display.
                            items(items) { item ->
                                val itemUrl = item.bazarvoiceMedia.original.orEmpty()

                                // Medium size image
                                val mediumUrl = item.bazarvoiceMedia.medium.orEmpty()

                                Box(
                                    modifier = Modifier
                                        .clickable {
                                            // Reads state.bvItems at tap time, so the callback
                                            // gets the item set from the composition that built
                                            // this row.
                                            state.bvItems?.let { bvItems ->
                                                if (enableGrid)
                                                    onImageSelected(mediumUrl, bvItems)
                                                else
                                                    onImageSelected(itemUrl, bvItems)
                                            }
                                        }
                                        .padding(Dimens.defaultPadding4)
                                        .fillMaxWidth()
                                        .background(Colors.surfaceWhite),
                                    contentAlignment = Alignment.TopStart,
                                ) {
                                    // FillWidth keeps each image's aspect ratio, so row heights
                                    // vary with the image.
                                    AsyncImage(
                                        modifier = Modifier.fillMaxWidth(),
                                        contentScale = ContentScale.FillWidth,
                                        model = itemUrl,
                                        contentDescription = null
                                    )

                                }
                            }

                        }
                    }
                }
            }
            // Placed in the Column after the list, so the empty view appears under the header
            // items rather than inside the scrolling content.
            if (state.emptyState) {
                Spacer(modifier = Modifier.height(16.dp))
                EmptyCategoryScreen()
            }
        }

        // Overlaid on the Box at the bottom-right corner, above the list, and fades instead of
        // popping in.
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp),
            visible = showFloatingButton,
            enter = fadeIn(), // Animation for fading in
            exit = fadeOut()  // Animation for fading out
        ) {
            // Show the FAB only when this composable is "visible"
            FloatingActionButton(
                onClick = {
                    // Launch the scroll action in the coroutine scope
                    coroutineScope.launch {
                        // Runs in the composition's coroutine scope, so the scroll is cancelled if
                        // the screen leaves composition.
                        scrollToTop(lazyListState)
                    }
                },
                // Apply a circular shape for a rounded button
                shape = CircleShape,
                // Set the color of the button based on the theme's primary color
                containerColor = MaterialTheme.colorScheme.primary
            ) {
                scrollToTopIcon()
            }
        }
    }
}

@Composable
fun ImageCard(imageUrl: String?, modifier: Modifier = Modifier, onClick: (String?) -> Unit) {
    // The whole card is the click target and hands its own URL to onClick, which may be null or
    // empty.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                onClick(imageUrl)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Crop fills the card's bounds, trimming the image instead of letterboxing it.
        AsyncImage(
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            model = imageUrl,
            contentDescription = null
        )
    }
}

/**
 * Shows the thumbnail until the player first reaches STATE_READY, then swaps in a controller-less
 * PlayerView; audio rendering is disabled, and the clip is forced back to the start every 6
 * seconds.
 */
@OptIn(UnstableApi::class)
@Composable
fun LoopingVideoPlayer(
    videoUrl: String?,
    thumbnailUrl: String?,
    modifier: Modifier = Modifier,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FIT
) {
    val context = LocalContext.current
    val isVideoReady = remember { mutableStateOf(false) }
    val isVideoReadyState = rememberUpdatedState(isVideoReady.value)

    // remember has no key, so the player and its media item are created once when this composable
    // enters composition.
    val exoPlayer = remember {
        ExoPlayer.Builder(context)
            .setTrackSelector(
                DefaultTrackSelector(context).apply {
                    // Disable the audio renderer to mute the video
                    setParameters(
                        buildUponParameters()
                            .setRendererDisabled(C.TRACK_TYPE_AUDIO, true)
                    )
                }
            )
            .build().apply {
                // A null videoUrl becomes an empty string here; prepare still runs on it.
                val mediaItem = MediaItem.fromUri(videoUrl ?: "")
                setMediaItem(mediaItem)
                // Repeat is off because restarting is driven by the timer below: a shorter clip
                // ends and waits for the next seek, and a longer one is cut at 6 seconds.
                repeatMode = Player.REPEAT_MODE_OFF
                playWhenReady = true
                prepare()

                // Sets the ready flag from the player's callback; once true it is never reset, so
                // the thumbnail never returns.
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(state: Int) {
                        if (state == Player.STATE_READY) {
                            isVideoReady.value = true
                        }
                    }
                })
            }
    }

    // Keyed on the player, so this effect and its cleanup run once for its lifetime.
    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY) {
                    isVideoReady.value = true
                }
            }
        }
        exoPlayer.addListener(listener)
        // Removes the listener before releasing, so no callback fires into state after release.
        onDispose {
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }

    // Runs until the composable leaves composition, which cancels the loop before onDispose
    // releases the player.
    LaunchedEffect(Unit) {
        // Restart the video every 6 seconds
        while (true) {
            // With playWhenReady true, seeking to 0 restarts playback even when the clip has
            // already ended.
            delay(6000)
            exoPlayer.seekTo(0)
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Show thumbnail until video is ready
        if (!isVideoReadyState.value) {
            // The same drawable serves as placeholder and error image, so a missing or failed
            // thumbnail looks the same as a loading one.
            AsyncImage(
                model = thumbnailUrl,
                contentDescription = "Video thumbnail",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = android.R.drawable.ic_menu_report_image),
                error = painterResource(id = android.R.drawable.ic_menu_report_image),
                contentScale = ContentScale.Crop
            )
        } else {
            // The factory runs once; the PlayerView keeps the same player and resize mode after
            // that.
            AndroidView(
                factory = {
                    PlayerView(context).apply {
                        player = exoPlayer
                        useController = false
                        this.resizeMode = resizeMode
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

// Carousel description under the header, with its last hashtag in bold.
@Composable
fun LandingBannerScreen() {
    // highlightLastHashtag turns the resource string into styled text before Text draws it.
    Text(
        text = stringResource(id = R.string.bv_carousel_description).highlightLastHashtag(),
        modifier = Modifier.padding(16.dp),
        color = Colors.black,
        fontSize = 16.sp,
        style = MaterialTheme.typography.bodyLarge,
    )
}

@Composable
fun scrollToTopIcon() {
    // The light tint is there to contrast with the primary-coloured button it sits on.
    Icon(
        imageVector = Icons.Outlined.ArrowUpward,
        contentDescription = "Scroll to top",
        tint = Colors.carbonWhite,
    )
}
