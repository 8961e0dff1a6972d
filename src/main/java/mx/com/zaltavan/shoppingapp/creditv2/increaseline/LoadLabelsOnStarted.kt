/*
 * Registers the fragment's observers first, then asks its view model to load the labels.
 */
package mx.com.zaltavan.shoppingapp.creditv2.increaseline

class LoadLabelsOnStarted(
    private val fragment: IncreaseLineFragment
) : () -> Unit {

    override fun invoke() {
        fragment.loadObservers()
        fragment.viewModel.executeAction(IncreaseLineContract.IncreaseLineActions.GetLabels)
    }
}
