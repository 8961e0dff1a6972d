/*
 * Starts the add-card screen by registering the fragment's observers and then requesting labels.
 */
package mx.com.zaltavan.shoppingapp.creditv2.addCard

internal class AddCardLoadAction(
    private val fragment: AddCardFragment
) : () -> Unit {
    override fun invoke() = fragment.run {
        loadObservers()
        // Observers are already registered when GetLabels is sent.
        viewModel.executeAction(AddCardContract.AddCardActions.GetLabels)
    }
}
