/*
 * Renders a lazy-list header item that shows the localized carousel title and forwards the
 * header's back action to the navigateBack callback.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.core.designSystems.components.BasicHeader
import com.zaltavan.uicompose.R

@Composable
fun LazyItemScope.CarouselHeaderItem(
    navigateBack: () -> Unit,
) {
    BasicHeader(stringResource(R.string.bv_carousel_title)) { navigateBack() }
}
