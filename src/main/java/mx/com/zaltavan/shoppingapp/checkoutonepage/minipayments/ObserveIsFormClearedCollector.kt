/*
 * Lets callers run the fragment's observeIsFormCleared as one suspending call.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

class ObserveIsFormClearedCollector(
    private val fragment: MiniPaymentsFragment,
) {
    suspend operator fun invoke() = fragment.observeIsFormCleared()
}
