/*
 * Lets callers run the fragment's observeCvvInput as one suspending call.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

class ObserveCvvInputCollector(
    private val fragment: MiniPaymentsFragment
) {
    suspend operator fun invoke() = fragment.observeCvvInput()
}
