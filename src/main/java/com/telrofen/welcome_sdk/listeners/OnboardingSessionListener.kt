package com.telrofen.welcome_sdk.listeners

/**
 * Told when the onboarding session has been created on the server.
 */
interface OnboardingSessionListener : BaseListener {
    fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String?)
}
