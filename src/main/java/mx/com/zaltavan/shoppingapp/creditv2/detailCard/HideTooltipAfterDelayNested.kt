/*
 * Hides the tooltip after a 7000 ms suspension, and skips it if the coroutine is cancelled during
 * the wait.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import kotlinx.coroutines.delay

private suspend fun DetailCardFragment.hideTooltipAfterDelayNested() {
    delay(7000)
    showTooltip(false)
}
