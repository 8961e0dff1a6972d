/*
 * Registers the fragment's observers before requesting GetFunctionality, so any result the view
 * model posts is already observed.
 */
package mx.com.zaltavan.shoppingapp.creditv2.otp

class OtpValidationFragmentWithStartedLambda(private val fragment: OtpValidationFragment) :
    () -> Unit {
    override fun invoke() {
        this.fragment.loadObservers()
        this.fragment.viewModel.executeAction(OtpValidationContract.OtpValidationActions.GetFunctionality)
    }
}
