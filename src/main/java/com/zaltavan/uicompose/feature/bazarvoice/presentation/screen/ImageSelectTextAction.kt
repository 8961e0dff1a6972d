/*
 * Adapts the image-selection callback to a function taking one String, so it fits a handler that
 * supplies text. It still reports the bound item's id and the landing state's items.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.models.bazarvoice.BazarvoiceItem
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.LandingState

class ImageSelectTextAction(
    private val onImageSelected: (String, BazarVoiceItems) -> Unit,
    private val item: BazarvoiceItem,
    private val state: LandingState
) : (String) -> Unit {
    // The passed string is ignored; the item's own id is reported.
    override operator fun invoke(s: String) {
        // If the state holds no bvItems, the call is dropped, so the callback is never reached
        // with a null list.
        state.bvItems?.let { onImageSelected(item.id, it) }
    }
}
