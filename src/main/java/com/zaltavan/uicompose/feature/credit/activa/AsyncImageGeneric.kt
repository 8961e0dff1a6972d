/*
 * Shows a remote image with Coil's AsyncImage, keeping it 1.dp tall and fully transparent until
 * the load succeeds, then switching to the requested height and full opacity. The load flag is
 * only set in onSuccess, so a failed load leaves the image collapsed and the error painter
 * invisible.
 */
package com.zaltavan.uicompose.feature.credit.activa

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun AsyncImageGeneric(
    url: String,
    height: Dp = 100.dp,
    placeholder: Painter? = null,
    error: Painter? = null,
    modifier: Modifier
) {
    // Kept collapsed and invisible until the image has loaded successfully
    val isLoaded = remember(url) { mutableStateOf(false) }
    // With the default 100.dp, the image takes 1.dp while loading and 100.dp once onSuccess has
    // run.
    val imageHeight = if (isLoaded.value) height else 1.dp
    val alpha = if (isLoaded.value) 1f else 0f
    // isLoaded starts over for each url, so a new image stays collapsed until it has loaded.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = modifier
            .height(imageHeight)
            .alpha(alpha),
        placeholder = placeholder,
        error = error,
        onSuccess = {
            isLoaded.value = true
        },
        contentScale = ContentScale.FillWidth
    )
}
