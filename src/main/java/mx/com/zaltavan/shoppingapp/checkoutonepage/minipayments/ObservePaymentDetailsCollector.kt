/*
 * Lets callers run the fragment's observePaymentDetails as one suspending call.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

class ObservePaymentDetailsCollector(
    private val fragment: MiniPaymentsFragment
) {
    suspend operator fun invoke() = fragment.observePaymentDetails()
}
