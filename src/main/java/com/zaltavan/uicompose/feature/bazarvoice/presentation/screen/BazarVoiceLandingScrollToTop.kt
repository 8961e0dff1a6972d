package com.zaltavan.uicompose.feature.bazarvoice.presentation.screen

import androidx.compose.foundation.lazy.LazyListState

/**
 * Animates the provided [LazyListState] to scroll to the top of the list.
 *
 * @param scrollState The [LazyListState] of the list to be scrolled.
 */
internal suspend fun scrollToTop(scrollState: LazyListState) {
    // Suspends until the animation finishes, so it must be called from a coroutine.
    scrollState.animateScrollToItem(0)
}
