package com.telrofen.welcome_sdk

/**
 * Notifies the verify listener once a value arrives.
 */
internal class VerifiedNotifier(private val listener: IncodeWelcome.VerifyListener) : (String) -> Unit {
    override fun invoke(s: String) {
        notifyVerified()
    }

    private fun notifyVerified() {
        listener.onVerified()
    }
}
