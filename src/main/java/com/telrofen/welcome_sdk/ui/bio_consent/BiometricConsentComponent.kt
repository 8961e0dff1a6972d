/*
 * Declares an injection entry point that supplies a BiometricConsentActivity's dependencies.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import com.telrofen.welcome_sdk.commons.annotations.ProvidedQualifier

@ProvidedQualifier
interface BiometricConsentComponent {
    fun inject(activity: BiometricConsentActivity)
}
