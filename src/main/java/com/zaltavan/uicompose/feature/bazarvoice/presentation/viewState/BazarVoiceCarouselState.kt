/*
 * Carousel view state; defaults mean no items loaded and the view-more flag off.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState

import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems

data class BazarVoiceCarouselState(
    val isNeededShowViewMore: Boolean = false,
    val items: BazarVoiceItems? = null,
)
