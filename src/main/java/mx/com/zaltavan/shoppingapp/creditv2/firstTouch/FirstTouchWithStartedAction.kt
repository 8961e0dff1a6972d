/*
 * When invoked, loads the fragment's observers first. A virtual card then either starts the
 * one-time OTP flow or leaves the screen if OTP was never validated. Any other card requests
 * labels from the view model.
 */
package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

class FirstTouchWithStartedAction(
    private val fragment: FirstTouchFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadObservers()
        // A null isVirtual counts as non-virtual and takes the labels branch.
        if (fragment.card.isVirtual == true) {
            fragment.screensToPop = 0
            if (fragment.firstTimeOTP) {
                // The flag is cleared before otpFlow runs, so a later call skips the OTP and
                // checks the validation result.
                fragment.firstTimeOTP = false
                fragment.otpFlow(
                    fragment!!.card.weakHardFlow.toString(),
                    fragment!!.card.encryptedCardNumber.toString(),
                    fragment!!.card.maskedEmailVPL.toString(),
                    fragment!!.card.maskedPhoneNumberVPL.toString(),
                    fragment!!.card.cardNumber.toString().takeLast(4),
                    fragment!!.card.productType?.uppercase().toString()
                )
            } else {
                if (!fragment.virtualCardOtpValidated) {
                    fragment.goBack()
                }
            }
        } else {
            fragment.viewModel.executeAction(FirstTouchContract.FirstTouchActions.GetLabels)
        }
    }
}
