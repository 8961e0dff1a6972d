package com.telrofen.welcome_sdk.ui.government_validation

/**
 * Keeps the given view and returns it as the contract's View.
 */
class GovernmentValidationPresenterModule(private val view: GovernmentValidationContract.View) {

    fun provideLoginView(): GovernmentValidationContract.View {
        return view
    }
}
