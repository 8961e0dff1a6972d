/*
 * Exposes the fragment's observeExpirationDateValidation as a single suspending invoke call.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

class ObserveExpirationDateValidationCollector(
    private val fragment: MiniPaymentsFragment
) {
    suspend operator fun invoke() = fragment.observeExpirationDateValidation()
}
