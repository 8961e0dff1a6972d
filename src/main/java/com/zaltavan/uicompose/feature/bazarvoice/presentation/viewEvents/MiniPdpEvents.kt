/*
 * Closed set of parameterless events: one adds the item to the shopping bag, the other resets the
 * result of that add.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.viewEvents

sealed class MiniPdpEvents {
    data object AddItemToShoppingBag : MiniPdpEvents()

    data object OnResetAddItemsResult : MiniPdpEvents()
}
