/*
 * Binds one item and a landing state into a no-argument click action that forwards the item's id
 * and the current items to the selection callback.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import com.zaltavan.core.domain.models.bazarvoice.BazarVoiceItems
import com.zaltavan.core.domain.models.bazarvoice.BazarvoiceItem
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.LandingState

class ImageSelectActionB(
    private val onImageSelected: (String, BazarVoiceItems) -> Unit,
    private val item: BazarvoiceItem,
    private val state: LandingState
) : () -> Unit {
    override operator fun invoke() {
        // The callback fires only if bvItems is non-null at the moment of the call; otherwise the
        // call is silently dropped.
        state.bvItems?.let { onImageSelected(item.id, it) }
    }
}
