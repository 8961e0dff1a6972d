/*
 * Animates the pager one page back, for example from page 3 to 2.
 */
package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPreviousPage(pagerState: PagerState) =
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
