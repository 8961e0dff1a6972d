package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

class TutorialSelfieContract {
    interface View : BaseView {
        fun showTutorialUI()
        fun showAgeAssuranceUI()
    }

    interface Presenter : BasePresenter {
        fun setupUI(ageAssuranceEnabled: Boolean)
    }
}
