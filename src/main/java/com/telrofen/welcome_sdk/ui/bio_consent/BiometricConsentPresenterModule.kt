/*
 * Keeps the view given at construction and returns that same instance whenever the view is
 * provided.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class BiometricConsentPresenterModule(
        val view: BiometricConsentContract.View
) {
    fun provideBiometricConsentView(): BiometricConsentContract.View =
            view
}
