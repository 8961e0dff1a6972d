/*
 * Declares the injection entry point that supplies dependencies to the geolocation activity.
 */
package com.telrofen.welcome_sdk.ui.geolocation

import com.telrofen.welcome_sdk.commons.annotations.ProvidedQualifier

@ProvidedQualifier
interface GeolocationComponent {

    fun inject(activity: GeolocationActivity)
}
