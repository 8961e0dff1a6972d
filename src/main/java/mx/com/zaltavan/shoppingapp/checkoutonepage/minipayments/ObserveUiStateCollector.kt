/*
 * Lets callers run the fragment's observeUiState as one suspending call.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

class ObserveUiStateCollector(
    private val fragment: MiniPaymentsFragment
) {
    suspend operator fun invoke() = fragment.observeUiState()
}
