/*
 * When invoked, it reads the fragment's values and registers its observers before dispatching
 * GetLabels.
 */
package mx.com.zaltavan.shoppingapp.creditv2.adminNip

class AdminNipFragmentStartedCallback(private val fragment: AdminNipFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadValues()
        fragment.loadObservers()
        fragment.viewModel.executeAction(AdminNipContract.AdminNipActions.GetLabels)
    }

}
