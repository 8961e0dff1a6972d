package com.telrofen.welcome_sdk.ui.user_consent

import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

class UserConsentContract {
    /**
     * Presenter of the User Consent module.
     */
    interface Presenter : BasePresenter {
        // Data methods
        fun submitUserConsent(
            langISO639_2: String,
            langISO3166_1: String,
            consent: Boolean
        )
    }

    /**
     * View of the User Consent module.
     */
    interface View : BaseView {
        /**
         * Shows the User Consent cancellation dialog.
         */
        fun showCancelDialog()
    }
}
