package com.telrofen.welcome_sdk

/**
 * Forwards pipeline throwables to the verify listener's onError.
 */
internal class VerifyErrorForwarder(private val listener: IncodeWelcome.VerifyListener) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        listener.onError(e)
    }
}
