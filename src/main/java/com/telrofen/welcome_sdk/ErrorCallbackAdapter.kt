/*
 * Lets a VerifyListener serve as a (Throwable) -> Unit error callback.
 */
package com.telrofen.welcome_sdk

internal class ErrorCallbackAdapter(private val listener: IncodeWelcome.VerifyListener) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        listener.onError(error)
    }
}
