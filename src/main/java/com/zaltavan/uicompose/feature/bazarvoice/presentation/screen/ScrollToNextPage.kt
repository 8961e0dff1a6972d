package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.pager.PagerState

/**
 * Sends the user to the next page of the pager.
 */
suspend fun scrollToNextPage(pagerState: PagerState) {
    // Suspends until the scroll animation ends, so it must be called from a coroutine.
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
