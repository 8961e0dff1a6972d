/*
 * Exposes BVDescriptionSection as a lazy-list item, handing it the whole content and view model
 * unchanged.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaltavan.uicompose.feature.bazarvoice.domain.models.BazaarVoiceDetailedContent
import com.zaltavan.uicompose.feature.bazarvoice.presentation.viewModel.BVDetailedViewModel

@Composable
fun LazyItemScope.DescriptionItem(
    content: BazaarVoiceDetailedContent,
    viewModel: BVDetailedViewModel
) {
    // The LazyItemScope receiver goes unused here; it only limits calls to a lazy list's item
    // content.
    BVDescriptionSection(
        content = content,
        viewModel = viewModel
    )
}
