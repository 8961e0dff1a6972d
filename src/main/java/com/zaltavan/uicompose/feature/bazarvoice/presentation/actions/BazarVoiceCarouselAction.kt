/*
 * Lists the two user events the carousel emits: a tap on the upload card, or a tap on a media item
 * with its list.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.actions

import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.models.bazarvoice.BazarvoiceItem

sealed interface BazarVoiceCarouselAction {
    data object OnAddCardClick : BazarVoiceCarouselAction
    data class OnProductCarouselItemClick(
        val content: BazarvoiceItem,
        val items: BazarVoiceItems,
    ) : BazarVoiceCarouselAction
}
