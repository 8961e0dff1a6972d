/*
 * Waits 7000 ms, then hides the tooltip unless the coroutine is cancelled first.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import kotlinx.coroutines.delay

private suspend fun DetailCardFragment.hideTooltipAfterDelay() {
    delay(7000)
    showTooltip(false)
}
