package com.telrofen.welcome_sdk.listeners

/**
 * Told when the onboarding has been closed on the server.
 */
interface FinishOnboardingListener : BaseListener {
    fun onOnboardingFinished()
}
