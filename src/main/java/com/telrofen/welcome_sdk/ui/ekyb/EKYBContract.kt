package com.telrofen.welcome_sdk.ui.ekyb

import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

class EKYBContract {
    /** View of the business verification (eKYB) module. */
    interface View : BaseView {
        fun hideForm()
        fun showProcessing()
        fun hideProcessing()
        fun showResult(success: Boolean)
    }

    /** Presenter of the business verification (eKYB) module. */
    interface Presenter : BasePresenter {
        fun processFormFields(
            primary_business: String,
            year: String,
            month: String,
            ghq_address_line1: String,
            ghq_address_line2: String,
            postal_code: String,
            state_code: String,
            currency: String,
            country_code: String
        )
    }
}
