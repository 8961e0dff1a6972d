package com.telrofen.welcome_sdk.ui.antifraud

import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

class AntifraudContract {
    interface View : BaseView

    interface Presenter : BasePresenter {
        fun processAntifraud()
    }
}
