package com.telrofen.welcome_sdk.ui.ekyc

import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

class EKYCContract {
    /** View of the identity verification (eKYC) module. */
    interface View : BaseView {
        fun showLoading()
        fun showResult(success: Boolean)
    }

    /** Presenter of the identity verification (eKYC) module. */
    interface Presenter : BasePresenter {
        fun processEkycForm(ekycData: EKYCForm)
    }
}
