/*
 * Feeds the product image, brand, description and prices from the mini product page state into a
 * product card.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.core.designSystems.components.ProductCard
import com.zaltavan.core.domain.useCase.utils.formatToCurrency
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewState.MiniPdpState

class MiniPdpProductCardItem(
    private val state: MiniPdpState
) {
    @Composable
    fun Content(item: LazyItemScope) = with(item) {
        ProductCard(
            imageUrl = state.image,
            brand = state.brand,
            description = state.productDescription,
            currentPrice = if (state.promoPrice == 0.0) {
                // A promo price of 0.0 means there is no promotion, so the original price becomes
                // the current one, or an empty string when the original is also 0.0.
                if (state.originalPrice == 0.0) "" else state.originalPrice.formatToCurrency()
            } else {
                state.promoPrice.formatToCurrency()
            },
            originalPrice = if (state.promoPrice != 0.0) {
                // With a promotion, such as promo 80.0 and original 100.0, both prices are shown;
                // otherwise the original slot is null.
                state.originalPrice.formatToCurrency()
            } else null
        )
    }
}
