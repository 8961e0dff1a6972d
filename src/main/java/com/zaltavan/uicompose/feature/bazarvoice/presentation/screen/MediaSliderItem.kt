/*
 * Lazy-list item wrapper that hands the media slider's drawing to MediaSliderWithMediaItem.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaltavan.uicompose.feature.bazarvoice.domain.models.BazaarVoiceDetailedContent
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BVDetailedViewModel

@Composable
fun LazyItemScope.MediaSliderItem(
    content: BazaarVoiceDetailedContent,
    viewModel: BVDetailedViewModel,
) {
    // This wrapper adds no callbacks or state of its own; the slider works only from these two
    // arguments.
    MediaSliderWithMediaItem(
        content = content,
        viewModel = viewModel
    )
}
