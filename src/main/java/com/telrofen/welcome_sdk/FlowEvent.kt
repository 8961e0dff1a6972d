package com.telrofen.welcome_sdk

/**
 * Events of a running onboarding flow.
 */
sealed class FlowEvent {
    object UserCancelled : FlowEvent()
}
