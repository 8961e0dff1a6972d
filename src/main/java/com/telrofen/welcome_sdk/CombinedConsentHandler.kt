/*
 * Routes the outcome of the combined consent step to the onboarding listener. Cancellation and
 * errors are reported directly. Any other result code counts as a completed consent: it is passed
 * on, and then the flow advances to the next module.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.results.ResultCode

internal class CombinedConsentHandler(
    private val listener: IncodeWelcome.OnboardingListener,
    private val welcome: IncodeWelcome
) : (BaseResult) -> Unit {
    override fun invoke(baseResult: BaseResult) {
        handleResult(baseResult)
    }

    private fun handleResult(baseResult: BaseResult) {
        when (baseResult.resultCode) {
            ResultCode.USER_CANCELLED -> listener.onUserCancelled()
            // A missing error is replaced with an IncodeGenericError, so the listener always
            // receives a non-null throwable.
            ResultCode.ERROR -> listener.onError(baseResult.error ?: IncodeGenericError())
            else -> {
                // The cast requires that any result which is neither cancelled nor an error is a
                // CombinedConsentResult; any other BaseResult subtype would throw
                // ClassCastException.
                listener.onCombinedConsentCompleted(baseResult as CombinedConsentResult)
                // The listener is notified before advanceToNextModule is called.
                welcome.advanceToNextModule()
            }
        }
    }
}
