/*
 * Exposes the fragment's observeIsExpirationRequired as a single suspending invoke call.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

class ObserveIsExpirationRequiredCollector(
    private val fragment: MiniPaymentsFragment
) {
    suspend operator fun invoke() = fragment.observeIsExpirationRequired()
}
