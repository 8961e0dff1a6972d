/*
 * Places BVProductCarrousel in a lazy-list item and sends product clicks to the view model.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaltavan.uicompose.feature.bazarvoice.domain.models.BazaarVoiceDetailedContent
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BVDetailedViewModel

@Composable
fun LazyItemScope.ProductCarrouselItem(
    content: BazaarVoiceDetailedContent,
    viewModel: BVDetailedViewModel
) {
    // The bound reference viewModel::onProductItemClick keeps click handling out of this
    // composable; its signature must match onItemClick's type.
    BVProductCarrousel(
        content = content,
        onItemClick = viewModel::onProductItemClick
    )
}
