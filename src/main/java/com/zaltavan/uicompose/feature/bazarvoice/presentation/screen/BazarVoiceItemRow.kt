/*
 * Renders one row of a lazy media list: the inner list at `index` is laid out left to right, each
 * entry taking an equal share of the width at a fixed height. Images become an `ImageCard`. Videos
 * become either a looping player or a still frame taken from the MP4, depending on
 * `isAutoPlayEnable`. Every tile reports a tap by passing the current `LandingState` and its item
 * to `onImageSelected`.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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

/**
 * Declared on `LazyItemScope`, so it is called from inside a lazy list item block; the caller
 * passes the row's index, not the row itself.
 */
@Suppress("LongMethod", "ModifierRequired")
@Composable
fun LazyItemScope.BazarVoiceItemRow(
    index: Int,
    items: List<List<BazarvoiceItem>>,
    onImageSelected: (LandingState, BazarvoiceItem) -> Unit,
    state: LandingState,
    isAutoPlayEnable:Boolean
) {

    // `items[index]` throws when `index` is outside `items`; an empty inner list produces an empty
    // `Row`.
    val rowImages = items[index]
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Every tile uses `weight(1f)` and `310.dp`, so the width is split evenly: a row of two
        // items gives half each, and a row of three gives a third each.
        rowImages.forEach { item ->
            when (item.bazarvoiceMedia.type) {
                BazarVoiceItemType.IMAGE -> {
                    // The click lambda is remembered with `onImageSelected`, `item` and `state` as
                    // keys, so it is rebuilt only when one of these changes.
                    ImageCard(
                        imageUrl = item.bazarvoiceMedia.original,
                        onClick =  remember(onImageSelected, item ,state) { { onImageSelected(state, item) } },
                        modifier = Modifier.height(310.dp).weight(1f),
                    )
                }

                BazarVoiceItemType.VIDEO -> {

                    // With autoplay on, the video plays in place with the poster as its thumbnail;
                    // otherwise no player is created and only a still frame is shown.
                    if(isAutoPlayEnable){
                        LoopingVideoPlayer(
                            videoUrl = item.bazarvoiceMedia.original,
                            thumbnailUrl = item.bazarvoiceMedia.poster,
                            modifier = Modifier.height(310.dp).weight(1f)
                                .clickable(
                                    onClick = remember(onImageSelected, item ,state) { { onImageSelected(state, item) } }
                                ),
                            resizeMode = 3
                        )
                    }else{
                        // The clickable modifier sits on the `Box`, so the whole tile responds to
                        // taps, with the frame centered inside it.
                        Box(modifier = Modifier
                            .height(310.dp)
                            .weight(1f)
                            .clickable(
                                onClick = remember(onImageSelected, item ,state) { { onImageSelected(state, item) } }
                            ),
                            contentAlignment = Alignment.TopStart){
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
}
