/*
 * Declares one injection entry point that supplies a GovernmentValidationActivity's dependencies.
 */
package com.telrofen.welcome_sdk.ui.government_validation

import com.telrofen.welcome_sdk.commons.annotations.ProvidedQualifier

@ProvidedQualifier
interface GovernmentValidationComponent {

  fun inject(activity: GovernmentValidationActivity)
}
