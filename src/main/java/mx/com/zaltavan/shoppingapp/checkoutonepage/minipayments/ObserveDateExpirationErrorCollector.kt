/*
 * Exposes the fragment's observeDateExpirationError as a single suspending invoke call.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

class ObserveDateExpirationErrorCollector(
    private val fragment: MiniPaymentsFragment
) {
    suspend operator fun invoke() = fragment.observeDateExpirationError()
}
