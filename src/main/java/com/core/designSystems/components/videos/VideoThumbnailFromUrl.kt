/*
 * Shows a preview for a video URL by taking the frame one second in and drawing it under a
 * play-button overlay. The loader first checks the shared URL cache, and on a miss decodes the
 * frame on the IO dispatcher, caches it and sets the remembered state on the main thread. Setting
 * that state recomposes the drawing composable, which shows a gray box until a frame exists.
 */
package com.core.designSystems.components.videos

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.core.designSystems.simpleViews.TransparentCircularView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun VideoThumbnailFromMp4(videoUrl: String? = null, modifier: Modifier = Modifier) {
    // Starts null, so the gray placeholder shows until a frame is set.
    val thumbnailBitmap = remember { mutableStateOf<Bitmap?>(null) }

    // Keyed on the URL, so a new URL cancels the running load and starts another; a null URL loads
    // nothing.
    LaunchedEffect(videoUrl) {
        videoUrl?.let { url ->
            VideoThumbnailCache.get(url)?.let {
                thumbnailBitmap.value = it
            } ?: run {
                withContext(Dispatchers.IO) {
                    try {
                        val retriever = MediaMetadataRetriever()
                        try {
                            // The empty map sends no extra request headers.
                            retriever.setDataSource(url, HashMap())
                            // Frame at 1 second (time is in microseconds)
                            val bitmap = retriever.getFrameAtTime(1_000_000L)

                            // A null frame is neither cached nor shown, so the placeholder stays.
                            bitmap?.let {
                                VideoThumbnailCache.put(url, it)
                                withContext(Dispatchers.Main) { thumbnailBitmap.value = it }
                            }
                        } finally {
                            // Runs even when setDataSource or extraction throws.
                            retriever.release()
                        }
                    } catch (e: Exception) {
                        // Failures are only logged; the state keeps its previous value.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    VideoContentUI(thumbnailBitmap.value , modifier)
}

@Composable
fun VideoContentUI(bitmap: Bitmap?, modifier: Modifier) {

    bitmap?.let {
        // The image ignores the caller's modifier and fills the parent, cropped; only the overlay
        // gets that modifier.
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = "Video Preview",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        TransparentCircularView(
            modifier = modifier,
            size = 50.dp,
            color = MaterialTheme.colorScheme.background,
            transparency = 0.8f,
            image = Icons.Default.PlayArrow
        )
    } ?: Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Gray)
    )
}
