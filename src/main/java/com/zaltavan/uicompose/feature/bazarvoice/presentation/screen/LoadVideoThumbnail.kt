package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import androidx.compose.runtime.MutableState

/**
 * A function that loads the thumbnail of a video.
 *
 * @param url The url of the video.
 * @param bitmap The [MutableState] of the thumbnail.
 */
fun loadVideoThumbnail(url: String, bitmap: MutableState<Bitmap?>) {
    // Any failure, such as an unreachable url, leaves the thumbnail state unchanged.
    try {
        val retriever = MediaMetadataRetriever()
        val image = try {
            retriever.setDataSource(url, HashMap())
            // Frame at one second, in microseconds
            retriever.getFrameAtTime(1000 * 1000L)
        } finally {
            retriever.release()
        }
        // Null when no frame can be extracted, which clears an earlier thumbnail.
        bitmap.value = image
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
