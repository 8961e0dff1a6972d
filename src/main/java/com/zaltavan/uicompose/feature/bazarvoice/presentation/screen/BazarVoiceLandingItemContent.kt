/*
 * Renders one entry of a lazy list, chosen by the item's media type. Images become a fixed-height
 * tappable card. Videos become either a looping player or a tappable thumbnail, depending on the
 * autoplay flag. Every tap reports the item together with the current landing state through the
 * one shared callback.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.core.designSystems.components.videos.VideoThumbnailFromMp4
import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItemType
import com.zaltavan.core.domain.models.bazarvoice.BazarvoiceItem
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.LandingState

class BazarVoiceLandingItemContent(
    private val items: List<BazarvoiceItem>,
    private val onImageSelected: (BazarvoiceItem, LandingState) -> Unit,
    private val state: LandingState,
    private val isAutoPlayEnable: Boolean,
    private val columnScope: ColumnScope

) {

    @Composable
    operator fun invoke(self: LazyItemScope, index: Int) {
        val item = items[index]
        when (item.bazarvoiceMedia.type) {
            // ---------- IMAGE CASE ----------

            BazarVoiceItemType.IMAGE -> {
                // Remembered with the callback, item and state as keys, so the same lambda is
                // reused across recompositions until one of them changes; its String argument is
                // ignored.
                val imageItemClickHandlerMem = remember(onImageSelected, item, state) {
                    { _: String? -> onImageSelected(item, state) }
                }

                ImageCard(
                    imageUrl = item.bazarvoiceMedia.original,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(460.dp),
                    onClick = imageItemClickHandlerMem
                )
            }

            // ---------- VIDEO CASE ----------

            BazarVoiceItemType.VIDEO -> {

                // With autoplay on, the video plays in place at 310dp; otherwise a still thumbnail
                // fills the same 460dp height used for images.
                if (isAutoPlayEnable) {
                    val videoClickHandlerMem = remember(onImageSelected, item, state) {
                        { onImageSelected(item, state) }
                    }

                    LoopingVideoPlayer(
                        videoUrl = item.bazarvoiceMedia.original,
                        thumbnailUrl = item.bazarvoiceMedia.poster,
                        modifier = columnScope
                            .run {
                                // weight is only available inside a ColumnScope, which is why the
                                // modifier is built within run on the stored columnScope.
                                Modifier
                                    .height(310.dp)
                                    .weight(1f)
                                    .clickable(onClick = videoClickHandlerMem)
                            },
                        3
                    )
                } else {
                    // Keyed the same way as the other handlers, so a tap always reports the latest
                    // item and state.
                    val videoClickHandlerMem = remember(onImageSelected, item, state) {
                        { onImageSelected(item, state) }
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(460.dp)
                            .clickable(onClick = videoClickHandlerMem)
                    ) {
                        // The thumbnail is centered inside the clickable box, so a tap anywhere in
                        // the 460dp area fires the callback.
                        VideoThumbnailFromMp4(
                            videoUrl = item.bazarvoiceMedia.original,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }
        }
    }

}
