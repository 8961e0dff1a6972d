/*
 * Holds the name view and returns it unchanged from provideNameView.
 */
package com.telrofen.welcome_sdk.ui.name

class NamePresenterModule(private val view: NameContract.View) {

    fun provideNameView() = view
}
