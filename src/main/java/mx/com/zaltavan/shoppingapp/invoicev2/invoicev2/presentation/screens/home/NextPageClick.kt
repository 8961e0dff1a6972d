/*
 * Non-suspending click callback that starts the suspending GoToNextPage step in the supplied
 * coroutine scope.
 */
package mx.com.zaltavan.shoppingapp.invoicev2.invoicev2.presentation.screens.home

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class NextPageClick(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        // Each click launches a new coroutine and returns at once, and the target page is read
        // when that coroutine runs.
        scope.launch {
            GoToNextPage(pagerState)()
        }
    }
}
