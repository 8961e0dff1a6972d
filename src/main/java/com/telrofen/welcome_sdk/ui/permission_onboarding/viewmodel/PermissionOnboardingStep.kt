package com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel

/**
 * Sealed class of possible permission onboarding steps.
 */
sealed class PermissionOnboardingStep {
    object Intro : PermissionOnboardingStep()

    object LearnMore : PermissionOnboardingStep()

    object AskForRealPermission : PermissionOnboardingStep()

    object OpenSettingsFallback : PermissionOnboardingStep()

    /**
     * This is terminal step.
     */
    object Terminal : PermissionOnboardingStep()
}
