/*
 * Builds a Jetpack Compose detail screen with a measured header over a LazyColumn. The list holds
 * a media pager, a collapsible description and a product carousel, and can also hold a grid of
 * related items. Most state lives in BVDetailedViewModel: these composables collect its StateFlows
 * for the product sheet, the selected product, video visibility and description expansion, and
 * clicks go back to its methods. The model owns the video player, which the screen releases on
 * back navigation and whenever the slider leaves composition. Pager pages and the bottom sheet
 * body come from MediaSliderPageContent and BVDetailedScreenUIContent, which return lambdas
 * invoked here with the pager or sheet scope.
 */
@file:kotlin.OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.annotation.OptIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.core.designSystems.components.AlertBehavior
import com.core.designSystems.components.BasicHeader
import com.core.designSystems.components.GenericMessageComponent
import com.core.designSystems.components.Message
import com.core.designSystems.components.MessageType
import com.core.designSystems.simpleViews.TransparentCircularView
import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens
import com.core.designSystems.utils.highlightLastHashtag
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItemType
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.models.bazarvoice.itemDetail.Image as DetailImage
import com.zaltavan.uicompose.R
import com.zaltavan.uicompose.feature.bazarvoice.domain.models.BazaarVoiceDetailedContent
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BVDetailedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.koinViewModel

/**
 * Composable functions for the detailed content screen of Bazaar Voice content:
 * media slider, description section, featured product carousel and additional content grid.
 */

// Constants for MediaSlider Buttons
private const val BUTTON_ICON_SIZE = 18
/**
 * Passed as the `transparency` argument of TransparentCircularView for the slider buttons,
 * separately from any `.alpha` modifier applied to the same button.
 */
private const val BUTTON_TRANSPARENT_ALPHA = 0.8f

// Constants for VideoThumbnailCard
private const val VIDEO_THUMBNAIL_SIZE_DP = 50
/**
 * Sizes the play overlay drawn on video thumbnails; the icon inside it reuses BUTTON_ICON_SIZE.
 */
private const val VIDEO_THUMBNAIL_ALPHA = 0.8f

// Constants for ImageCard
private const val IMAGE_CARD_HEIGHT_DP = 240

// Constants for CarouselItem
private const val CAROUSEL_ITEM_WIDTH_DP = 140
/**
 * Both dimensions are applied to the product image, and the width also fixes the whole carousel
 * column, so title and price text wrap within the same width.
 */
private const val CAROUSEL_ITEM_HEIGHT_DP = 182

// A media item is treated as an image unless its URI points to a "/vid/" path.
internal fun MediaItem.isImageFile(): Boolean {
    // When localConfiguration is null, the safe call yields null and toString() gives "null",
    // which has no "/vid/", so the item counts as an image. A URI such as "media/vid/clip.mp4"
    // returns false and is treated as a video page.
    return localConfiguration?.uri.toString().contains("/vid/").not()
}

/**
 * Composable function for the Bazaar Voice Detailed Screen UI.
 *
 * Shows a header and a list with the detailed content sections. Optionally shows
 * additional content sections, a mini PDP bottom sheet and an "added to bag" message.
 *
 * @param content The [BazaarVoiceDetailedContent] containing the data to display.
 * @param showAdditionalContent Whether to show the additional content sections.
 * @param onViewMore Invoked when the "View More" action is clicked.
 * @param onAdditionalContentClick Invoked when an additional content item is clicked.
 * Takes the ID of the clicked item as a parameter.
 * @param onFinish Invoked when the screen is finished (back button or header back action).
 * @param model The [BVDetailedViewModel] managing the state of this screen.
 */
@Composable
fun BVDetailedScreenUI(content: BazaarVoiceDetailedContent,
                       showAdditionalContent: Boolean,
                       onViewMore: () -> Unit,
                       onAdditionalContentClick: (String) -> Unit,
                       onFinish: () -> Unit,
                       model: BVDetailedViewModel = koinViewModel()
) {
    // Collected as State so that each emission of the model's flows recomposes this screen and the
    // sheet condition below.
    val showMiniPdp = model.showMiniPdpModal.collectAsState()
    val selectedProductId = model.selectedProductId.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The same MutableState object is handed to the sheet content, and whenever it is true the
    // inline message at the bottom of this function is shown.
    val addToBagMessage = remember { mutableStateOf(false) }
    // Status bar height in dp, taken from the insets, used only to place the inline message.
    val statusBarheight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Starts at 0.dp and is filled in by onGloballyPositioned after the header's first layout, so
    // the first frame places the message using only the status bar and the 16.dp margin.
    var headerHeight by remember { mutableStateOf(0.dp) }
    // Top offset for the inline message so it sits below the status bar and header: for example,
    // 24.dp + 56.dp + 16.dp = 96.dp.
    val totalOffset = statusBarheight + headerHeight + 16.dp
    // Needed to convert the header's measured pixel height to dp inside onGloballyPositioned.
    val density = LocalDensity.current

    // System back first releases the player and hides the video, then leaves through onFinish, so
    // no playback outlives the screen.
    BackHandler {
        model.releasePlayer()
        model.setVideoVisible(false)
        onFinish()
    }

    // Same three steps as the BackHandler, used by the header's back action so both exits clean up
    // the player identically.
    val onBackPress: () -> Unit = {
        model.releasePlayer()
        model.setVideoVisible(false)
        onFinish()
    }
    Box(modifier = Modifier.fillMaxSize()) {
            // contentWindowInsets is an all-zero inset, so paddingValues only reflect the top bar.
            // The top bar's onGloballyPositioned follows the padding modifier, so the recorded
            // headerHeight is the header content's height without the 32 top padding.
            Scaffold(
                topBar = {
                    val title = stringResource(R.string.bv_carousel_title)
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .background(Colors.primary500)
                        .padding(top = Dimens.defaultHeight32)
                        .onGloballyPositioned { coordinates ->
                            headerHeight = with(density) { coordinates.size.height.toDp() }
                        }) {
                        BasicHeader(
                            title = title,
                            onFinish = onBackPress)
                    }
                },
                contentWindowInsets = WindowInsets(left = 0.dp)
                ) { paddingValues ->
                LazyColumn(modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .consumeWindowInsets(paddingValues)
                    .background(Colors.surfaceWhite)) {

                    // Each section is a single LazyColumn item, so a section is composed or
                    // disposed as a whole when it scrolls in or out of view.
                    item {
                        // The slider releases the player when this item is disposed, which
                        // includes being scrolled out of the list.
                        MediaSliderWithMediaItem(content, model)
                    }

                    item {
                        BVDescriptionSection(content, model)
                    }

                    item {
                        Spacer(modifier = Modifier.height(Dimens.defaultPadding16))
                    }

                    item {
                        // The carousel passes the id it cut from the product link, and the model
                        // handles the rest through onProductItemClick.
                        BVProductCarrousel(content) { productId ->
                            model.onProductItemClick(productId)
                        }
                    }

                    // The spacer, the related-content grid and the "view more" link are added only
                    // when showAdditionalContent is true; otherwise the list ends with the
                    // carousel.
                    if (showAdditionalContent) {

                        item {
                            Spacer(modifier = Modifier.height(Dimens.defaultPadding16))
                        }

                        item {
                            // content.id is passed so the grid leaves out the item already shown
                            // on this screen.
                            BVAditionalContent(content.id, content.aditionalContent, onAdditionalContentClick)
                        }

                        item {
                            // A plain centered text acting as a button; the click goes straight to
                            // onViewMore with no model involvement.
                            Text(
                                text = stringResource(R.string.bv_view_more),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(Dimens.defaultPadding16)
                                    .clickable { onViewMore() },
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
    }
    // The sheet stays composed as long as showMiniPdpModal is true; dismissing only calls
    // hideMiniPdpModal, so the flow has to emit false for the sheet to go away.
    if (showMiniPdp.value) {
        ModalBottomSheet(
            onDismissRequest = {
                model.hideMiniPdpModal()
            },
            sheetState = sheetState
        ){
            // The returned lambda is invoked with the sheet's ColumnScope (`this`) and receives
            // the shared sheet state, selected product and addToBagMessage flag.
            BVDetailedScreenUIContent(coroutineScope, sheetState, model, selectedProductId, addToBagMessage)(this)
        }
    }
    // Shown while the flag is true, padded down by totalOffset so it appears below the header
    // instead of under it.
    if (addToBagMessage.value) {
        // Rebuilt on every recomposition while the flag is true, so the message's visibility
        // depends on addToBagMessage.
        var isSuccess: Message? = Message(
            text = "Agregaste un artículo a tu bolsa.",
            type = MessageType.SUCCESS,
            behavior = AlertBehavior.INLINE
        )
        // Closing resets addToBagMessage to false, and the next recomposition skips this whole
        // block, removing the message.
        isSuccess?.let {
            GenericMessageComponent(
                message = it,
                onClose = {
                    isSuccess = null
                    addToBagMessage.value = false
                },
                modifier = Modifier.padding(top = totalOffset)
            )
        }

    }
}

/**
 * Composable function to display a media slider with support for both images and videos.
 *
 * Shows a horizontal pager over the photo gallery content, with navigation buttons
 * for moving between media items. The player is released when the slider leaves the composition.
 *
 * @param content The [BazaarVoiceDetailedContent] containing the media gallery content.
 * @param viewModel The [BVDetailedViewModel] managing the player state of this slider.
 */
@OptIn(UnstableApi::class)
@Composable
fun MediaSliderWithMediaItem(
    content: BazaarVoiceDetailedContent,
    viewModel: BVDetailedViewModel
){
 // With no gallery entries a text replaces the slider, so the pager, its effects and the player
 // release are never set up.
 if (content.photoGalleryContent.isEmpty()) {
     Text(stringResource(R.string.bv_product_detail_no_product))
 }else{
    // The page count is read through a lambda, so the pager follows the list size at each read
    // rather than a captured number.
    val pagerState = rememberPagerState(pageCount = { content.photoGalleryContent.size})
    // Only decides whether the left and right arrows can appear; a single item gets no arrows.
    val isMultiImage = content.photoGalleryContent.size > 1
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // One flag for the whole slider, shared by every page. The play button sets it, and it is
    // passed to page content as wasPlaying.
    val hasPlayedVideo = remember { mutableStateOf(false) }
    val videoVisible = viewModel.videoVisible.collectAsState()
    val context = LocalContext.current

    // Keyed on Unit, so it runs once per entry into composition and releases the player when the
    // slider leaves, for example when the list scrolls it away or the screen closes.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.releasePlayer()
        }
    }

    // Fixed slider height, so pages of different media sizes do not change the list layout.
    val measuredHeight = 470.dp

    Box(modifier = Modifier
        .fillMaxWidth()
        .height(measuredHeight))
    {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
        ) { page ->
            Box(Modifier.fillMaxWidth()) {
                // Remembered inside each page, so each page keeps its own audio toggle while
                // composed, and a page that is composed again starts with audio off.
                var isAudioEnabled by remember { mutableStateOf(false) }
                val mediaItem = content.photoGalleryContent[page]
                val isImageFile = mediaItem.isImageFile()
                val isVideoPage =  isImageFile.not()
                // A video is shown only on video pages; image pages ignore videoVisible.
                val shouldShowVideo = videoVisible.value && isVideoPage
                // Playing needs all three conditions. On a video page with videoVisible true but
                // hasPlayedVideo false, isPlaying is false and the button shows the play icon.
                val isPlaying = videoVisible.value &&  isVideoPage && hasPlayedVideo.value

                // Enabled only while this page shows a video; back then releases the player and
                // hides the video without calling onFinish.
                BackHandler(enabled = shouldShowVideo) {
                    viewModel.releasePlayer()
                    viewModel.setVideoVisible(false)
                }

                // Audio toggle at the top-left corner. The zIndex keeps it above the page content,
                // and the 0.5 alpha further dims the already transparent circle.
                TransparentCircularView(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(16.dp)
                        .zIndex(1f)
                        .alpha(0.5f)
                        .clickable {
                            // The page flag is flipped first so the model receives the new value,
                            // and the model is then asked for its audio state.
                            isAudioEnabled = !isAudioEnabled
                            viewModel.setAudioEnabled(isAudioEnabled)
                            viewModel.getAudioState()
                        },
                    diameter = 32.dp,
                    color = MaterialTheme.colorScheme.background,
                    icon = if (isAudioEnabled) Icons.AutoMirrored.Filled.VolumeUp else Icons.AutoMirrored.Filled.VolumeOff,
                    transparency = BUTTON_TRANSPARENT_ALPHA,
                    iconSize = BUTTON_ICON_SIZE.dp
                )
                // Play/stop toggle at the top-right corner, drawn fully opaque above the page
                // content.
                TransparentCircularView(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp)
                        .zIndex(1f)
                        .alpha(1f)
                        .clickable {
                            // On a video page that is not playing, both calls pass true and
                            // playback starts; pressing again while playing passes false to both.
                            // On an image page both become false, so pressing there clears any
                            // video state.
                            viewModel.setVideoVisible(isVideoPage && !isPlaying)
                            hasPlayedVideo.value = isVideoPage && !isPlaying
                        },
                    diameter = 32.dp,
                    color = MaterialTheme.colorScheme.background,
                    icon = if (isPlaying && isVideoPage) Icons.Default.Stop else Icons.Default.PlayArrow,
                    transparency = BUTTON_TRANSPARENT_ALPHA,
                    iconSize = BUTTON_ICON_SIZE.dp
                )

                // The returned lambda is invoked with the pager scope and the page index. It gets
                // the shared video flags and the pager state so it can react to the current page.
                MediaSliderPageContent(
                    viewModel = viewModel,
                    content = content,
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    wasPlaying = hasPlayedVideo,
                    pagerState = pagerState,
                    showVideo = videoVisible
                )(this@HorizontalPager, page)
            }
        }
        // Arrows are overlaid on the fixed-height box, outside the pager, so they do not move with
        // page swipes.
        if (isMultiImage) {
            // Hidden on the first page. Because currentPage is read during composition, the arrows
            // update as the pager settles on new pages.
            if (pagerState.currentPage > 0) {
                TransparentCircularView(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(16.dp)
                        .clickable {
                            // The page change runs in the remembered coroutine scope, because a
                            // click handler cannot call scrollToPreviousPage directly.
                            coroutineScope.launch {
                                scrollToPreviousPage(pagerState)
                            }
                        },
                    diameter = 32.dp,
                    color = MaterialTheme.colorScheme.background,
                    icon = Icons.Default.KeyboardArrowLeft,
                    transparency = BUTTON_TRANSPARENT_ALPHA,
                    iconSize = BUTTON_ICON_SIZE.dp
                )
            }
            // Hidden on the last page; with three items the right arrow appears on pages 0 and 1
            // only.
            if (pagerState.currentPage < content.photoGalleryContent.size - 1) {
                TransparentCircularView(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(16.dp)
                        .clickable {
                            coroutineScope.launch {
                                scrollToNextPage(pagerState)
                            }
                        },
                    diameter = 32.dp,
                    color = MaterialTheme.colorScheme.background,
                    icon = Icons.Default.KeyboardArrowRight,
                    transparency = BUTTON_TRANSPARENT_ALPHA,
                    iconSize = BUTTON_ICON_SIZE.dp
                )
            }
        }
    }
 }
}

/**
 * Composable function to display a video thumbnail card.
 *
 * When a video URL is given, a frame of the video is loaded in the background to use as
 * a thumbnail. Until a frame is available, the image from `posterUrl` is shown.
 * A play icon is overlaid on the thumbnail.
 *
 * @param videoUrl The URI of the video.
 * @param posterUrl The URL of a fallback image used while no video frame is available.
 * @param modifier The modifier to be applied to the layout.
 * @param onClick Action to be performed when the thumbnail is clicked.
 */
@Composable
internal fun VideoThumbnailCard(
    videoUrl: String?,
    posterUrl: String?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Stays null until a frame is loaded, and while null the poster branch below is drawn.
    val frameBitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Keyed on videoUrl: a new URL cancels any pending load and starts another, and a null URL
    // leaves the poster in place.
    LaunchedEffect(videoUrl) {
        if (videoUrl != null) {
            // Frame loading runs on Dispatchers.IO off the main thread; loadVideoThumbnail is
            // given the state holder and its value decides which branch draws.
            withContext(Dispatchers.IO) {
                loadVideoThumbnail(videoUrl, frameBitmap)
            }
        }
    }
    Box(
        modifier = modifier.clickable(onClick = onClick)
    ) {
        // When a frame exists it is drawn cropped to fill the card; otherwise the run branch loads
        // posterUrl. Both branches draw the same centered play overlay.
        frameBitmap.value?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "Video Preview",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                TransparentCircularView(
                    modifier = Modifier.size(VIDEO_THUMBNAIL_SIZE_DP.dp),
                    diameter = VIDEO_THUMBNAIL_SIZE_DP.dp,
                    color = MaterialTheme.colorScheme.background,
                    icon = Icons.Default.PlayArrow,
                    transparency = VIDEO_THUMBNAIL_ALPHA,
                    iconSize = BUTTON_ICON_SIZE.dp
                )
            }
        } ?: run {
            // Fallback while no frame exists; Coil loads posterUrl asynchronously and crops it to
            // the card size.
            AsyncImage(
                model = posterUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                TransparentCircularView(
                    modifier = Modifier.size(VIDEO_THUMBNAIL_SIZE_DP.dp),
                    diameter = VIDEO_THUMBNAIL_SIZE_DP.dp,
                    color = MaterialTheme.colorScheme.background,
                    icon = Icons.Default.PlayArrow,
                    transparency = VIDEO_THUMBNAIL_ALPHA,
                    iconSize = BUTTON_ICON_SIZE.dp
                )
            }
        }
    }
}

/**
 * Composable function for an item in the featured products carousel.
 * @param imageUrl The URL of the product image.
 * @param title The title/brand of the product.
 * @param subtitle The subtitle/product name.
 * @param price The original price of the product.
 * @param salePrice The discounted price of the product.
 * @param onClick Action to perform when item is clicked.
 */
@Composable
fun CarouselItem(
    imageUrl: String,
    title: String,
    subtitle: String,
    price: Double?,
    salePrice: Double?,
    onClick: () -> Unit
) {
    // The click covers the whole column, including image, texts and prices, and the fixed width
    // keeps every carousel item equally wide.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .width(CAROUSEL_ITEM_WIDTH_DP.dp)
            .clickable(onClick = onClick)
    ) {
        // Coil request with a crossfade on load; a failed load shows the platform "report image"
        // drawable.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .crossfade(true)
            .error(android.R.drawable.ic_menu_report_image)
            .build()

        // The same platform drawable doubles as the loading placeholder, so loading and failure
        // look alike.
        val placeholderPainter = painterResource(android.R.drawable.ic_menu_report_image)

        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier
                .width(CAROUSEL_ITEM_WIDTH_DP.dp)
                .height(CAROUSEL_ITEM_HEIGHT_DP.dp),
            placeholder = placeholderPainter,
            contentScale = ContentScale.Crop
        )
        // Brand line in bold, allowed to wrap freely.
        Text(
            text = title,
            modifier = Modifier.padding(top = 8.dp),
            color = Color.Black,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Start
        )
        // Product name limited to two lines and ellipsized, with bottom padding before the price
        // row.
        Text(
            text = subtitle,
            modifier = Modifier
                .padding(
                    top = 4.dp,
                    bottom = 8.dp
                ),
            color = Color.Black,
            fontSize = 12.sp,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // For sale 199.0 and price 299.0 it shows red "$199.0" then gray struck-through "$299.0".
        // With no sale it shows red "$299.0" only. When both are 199.0 only the sale text appears,
        // and when both are null or 0.0 nothing appears.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Zero counts as absent; "$$salePrice" is a literal dollar sign followed by the
            // Double's text, such as "$199.0".
            if (salePrice != null && salePrice != 0.0) {
                Text(
                    text = "$$salePrice",
                    modifier = Modifier.padding(end = 16.dp),
                    color = Color.Red,
                    fontSize = 14.sp,
                    fontFamily = FontFamily.SansSerif,
                )
            }
            // With no usable sale price the regular price takes the red sale styling; the else
            // branch strikes it through only when it differs from the sale price.
            if (price != null && price != 0.0 && (salePrice == null || salePrice == 0.0)) {
                Text(
                    text = "$$price",
                    modifier = Modifier.padding(end = 16.dp),
                    color = Color.Red,
                    fontSize = 14.sp,
                    fontFamily = FontFamily.SansSerif,
                )
            }else if (price != null && price  != 0.0 && price != salePrice) {
                Text(
                    text = "$$price",
                    color = Color.Gray,
                    fontSize = 10.sp,
                    fontFamily = FontFamily.SansSerif,
                    textDecoration = TextDecoration.LineThrough
                )
            }
        }
    }
}

/**
 * Composable function to display additional content, a grid of related images/videos.
 *
 * Renders a description text and then a grid of up to six images and video thumbnails,
 * two per row. Clicking an item notifies the selected item's ID.
 *
 * @param idActualItem The ID of the currently displayed item, filtered out of the related content.
 * @param bvItems The [BazarVoiceItems] containing the list of related content.
 * @param onImageSelected Invoked when an image or video thumbnail is clicked.
 * Takes the ID of the selected item as a parameter.
 */
@Composable
fun BVAditionalContent(
    idActualItem: String,
    bvItems: BazarVoiceItems,
    onImageSelected: (String) -> Unit
) {
    // Heading text followed by the grid, both full width.
    Column(modifier = Modifier.fillMaxWidth()) {
        // The description string resource is passed through highlightLastHashtag before display.
        Text(
            text = stringResource(R.string.bv_carousel_description).highlightLastHashtag(),
            modifier = Modifier.padding( start = Dimens.defaultPadding16, end = Dimens.defaultPadding16, bottom = Dimens.defaultPadding16),
            color = Colors.black,
            fontSize = 16.sp,
            style = MaterialTheme.typography.bodyLarge
        )
        // The current item is dropped before take(6), so up to six other items are shown. Five
        // remaining items, for example, become rows of 2, 2 and 1 through chunked(2).
        val filteredImages = bvItems.items.filter { it.id != idActualItem }
        val chunkedRows = filteredImages.take(6).chunked(2)

        Column(modifier = Modifier.fillMaxWidth()) {
            chunkedRows.forEach { rowImages ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // Images go to ImageCard and videos to VideoThumbnailCard, with the same
                    // height, equal weight and the item's id on click.
                    rowImages.forEach { image ->
                        when(image.bazarvoiceMedia.type) {
                            BazarVoiceItemType.IMAGE -> ImageCard(
                                imageUrl = image.bazarvoiceMedia.original,
                                modifier = Modifier
                                    .height(IMAGE_CARD_HEIGHT_DP.dp)
                                    .weight(1f),
                                onClick = {
                                    onImageSelected(
                                        image.id,
                                    )
                                }
                            )
                            BazarVoiceItemType.VIDEO -> VideoThumbnailCard(
                                videoUrl = image.bazarvoiceMedia.original,
                                posterUrl = image.bazarvoiceMedia.poster,
                                modifier = Modifier
                                    .height(IMAGE_CARD_HEIGHT_DP.dp)
                                    .weight(1f),
                                onClick = {
                                    onImageSelected(
                                        image.id,
                                    )
                                }
                            )
                        }
                    }
                    // A lone card in the last row gets an equal-weight spacer beside it, so it
                    // keeps half the width instead of stretching across the row.
                    if (rowImages.size == 1) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Description section of the Bazaar Voice Detailed Screen UI.
 *
 * Displays the social media information, the date and a collapsible description.
 * A "view more"/"view less" action is shown when the description is ellipsized.
 *
 * @param content The [BazaarVoiceDetailedContent] object containing the details to display.
 * @param viewModel The [BVDetailedViewModel] for managing the expansion and ellipsized state of the description.
 */
@Composable
fun BVDescriptionSection(
    content: BazaarVoiceDetailedContent,
    viewModel: BVDetailedViewModel
) {
    // Expansion and ellipsis flags are kept in the model, and this section only reads them and
    // reports layout results back.
    val isExpanded = viewModel.isDescriptionExpanded.collectAsState()
    val ellipsized = viewModel.isDescriptionEllipsized.collectAsState()
    val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Dimens.defaultPadding16,
                vertical = Dimens.defaultPadding8
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.defaultPadding16),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = content.socialMedia,
                modifier = Modifier
                    .weight(1f),
                color = Colors.carbon400,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = content.date,
                modifier = Modifier
                    .weight(1f),
                color = Colors.carbon400,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelSmall
            )
        }
        // Collapsed text shows two lines with an ellipsis, and expanded text has no limit. After
        // each layout the model is told the text is ellipsized if it overflows or has more than
        // two lines. The line count keeps the flag true when expanded: five expanded lines give no
        // overflow but lineCount 5 > 2, so "view less" stays.
        Text( text = content.imagesDescription,
            modifier = Modifier
                .padding(top = Dimens.defaultPadding8)
                .fillMaxWidth(),
            textAlign = TextAlign.Start,
            overflow = if (isExpanded.value) TextOverflow.Clip else TextOverflow.Ellipsis,
            maxLines = if (isExpanded.value) Int.MAX_VALUE else 2,
            onTextLayout = { result ->
                textLayoutResult.value = result
                viewModel.setDescriptionEllipsized(result.hasVisualOverflow || result.lineCount > 2)
            },
            style = MaterialTheme.typography.bodyMedium
        )
       // The toggle link appears only for a non-empty description that overflowed two lines; short
       // texts get no link.
       if (content.imagesDescription.isNotEmpty() && ellipsized.value) {
           // Remembered with a null indication, so tapping the link shows no ripple.
           val interactionSource = remember { MutableInteractionSource() }
           // The label flips between "view less" and "view more" from the same expansion flag that
           // sets maxLines above.
           Text(
               text = if (isExpanded.value) stringResource(R.string.bv_view_less) else stringResource(R.string.bv_view_more),
               modifier = Modifier
                   .padding(top = Dimens.defaultPadding8)
                   .fillMaxWidth()
                   .clickable(
                       interactionSource = interactionSource,
                       indication = null
                   ) { viewModel.toggleDescriptionExpansion() },
               textDecoration = TextDecoration.Underline,
               textAlign = TextAlign.End,
               style = MaterialTheme.typography.bodyMedium
           )
       }
    }
}

/**
 * Composable function for the Bazaar Voice Product Carousel section.
 *
 * Displays a horizontally scrollable carousel of featured articles.
 *
 * @param content The [BazaarVoiceDetailedContent] containing the list of featured articles.
 * @param onItemClick Invoked when a product item is clicked. Takes the last path segment
 * of the product link (without query) as a parameter.
 */
@Composable
fun BVProductCarrousel(
    content: BazaarVoiceDetailedContent,
    onItemClick: (String) -> Unit
) {
    // The count shown in the heading is the full article list size, while every article is drawn
    // in the row below.
    val totalProducts = content.featuredArticles.size
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = Dimens.defaultPadding16,
            vertical = Dimens.defaultPadding8
        )
    ) {
        // The singular suffix is used for counts of 0 or 1 and the plural suffix above 1; the
        // count is put directly before it.
        val productsText = if (totalProducts > 1) " artículos destacados" else " artículo destacado"
        Text(
            text = "$totalProducts$productsText",
            fontWeight = FontWeight.Bold
        )
        // All articles sit in one horizontally scrolling row rather than a lazy list, so each is
        // composed up front.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.Top
        ) {
            // Each article's first image is cast to DetailImage to reach its original link; brand,
            // name and both prices are read straight from the article.
            content.featuredArticles.forEach { article ->
                val imageUrl = (article.images[0] as DetailImage).original.link
                val title = article.metadata.brand
                val subtitle = article.name
                val price = article.price.value
                val salePrice = article.price.saleValue
                // The click id is the link's last path segment before any query. For
                // "shop/p/name/12345?size=m" it is "12345". A link with no "?" or "/" is used as
                // it stands.
                CarouselItem(
                    imageUrl = imageUrl,
                    title = title,
                    subtitle = subtitle,
                    price = price,
                    salePrice = salePrice,
                    onClick = {
                        val id = article.link.substringBefore("?").substringAfterLast("/")
                        onItemClick(id)
                    }
                )
            }
        }
    }
}
