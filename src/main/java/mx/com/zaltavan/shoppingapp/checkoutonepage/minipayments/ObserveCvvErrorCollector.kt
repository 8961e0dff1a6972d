/*
 * Lets callers run the fragment's observeCvvError as one suspending call.
 */
package mx.com.zaltavan.shoppingapp.checkoutonepage.minipayments

class ObserveCvvErrorCollector(
    private val fragment: MiniPaymentsFragment
) {
    suspend operator fun invoke() = fragment.observeCvvError()
}
