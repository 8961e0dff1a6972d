/*
 * Lets callers run the fragment's observeEnganche as one suspending call.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

class ObserveEngancheCollector(private val fragment: MiniPaymentsFragment) {
    suspend operator fun invoke() = fragment.observeEnganche()
}
