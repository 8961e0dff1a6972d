package com.telrofen.welcome_sdk

/**
 * Forwards pipeline throwables to the verify listener's onError.
 */
internal class VerifyErrorForwarder(private val receiver: IncodeWelcome.VerifyListener) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        receiver.onError(e)
    }
}
