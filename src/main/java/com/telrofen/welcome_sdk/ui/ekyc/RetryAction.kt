/*
 * Resubmits the same form through the presenter when invoked, as done from the no-network prompt.
 */
package com.telrofen.welcome_sdk.ui.ekyc

internal class RetryAction(
    private val presenter: EKYCPresenter,
    private val form: EKYCForm
) : () -> Unit {

    override fun invoke() {
        resubmit()
    }

    private fun resubmit() {
        presenter.processEkycForm(form)
    }
}
