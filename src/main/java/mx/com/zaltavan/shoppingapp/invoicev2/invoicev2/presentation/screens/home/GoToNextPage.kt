/*
 * Suspending step that animates the held pager from its current page to the next one, so it must
 * be called from a coroutine.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.foundation.pager.PagerState

internal class GoToNextPage(
    private val pagerState: PagerState
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(
            pagerState.currentPage + 1
        )
    }

}
