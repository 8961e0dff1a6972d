package com.telrofen.welcome_sdk.ui.permission_onboarding.event

/**
 * What the user did on the permission onboarding screens, and the system's answer to the request.
 */
sealed class PermissionOnboardingEvent {
    object OnIntroAllowPermissionClicked : PermissionOnboardingEvent()
    object OnIntroLearnMoreClicked : PermissionOnboardingEvent()
    object OnLearnMoreAllowPermissionClicked : PermissionOnboardingEvent()
    object OnOpenSystemSettingsClicked : PermissionOnboardingEvent()
    object OnQuitClicked : PermissionOnboardingEvent()
    class OnPermissionResult(val granted: Boolean) : PermissionOnboardingEvent()
}
