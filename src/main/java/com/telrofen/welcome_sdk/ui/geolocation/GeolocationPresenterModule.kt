/*
 * Holds the geolocation view and hands it out to whatever requests it.
 */
package com.telrofen.welcome_sdk.ui.geolocation

class GeolocationPresenterModule(val mView: GeolocationContract.View) {

    fun provideGeolocationView(): GeolocationContract.View {
        return mView
    }
}
