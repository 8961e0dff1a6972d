/*
 * Groups the biometric consent screen's two roles: the view exposes its screen name and module,
 * and the presenter accepts the consent result.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import androidx.compose.runtime.internal.StabilityInferred
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

@StabilityInferred(parameters = 0)
class BiometricConsentContract {
    interface View : BaseView {
        val screenName: ScreenName
        val module: Modules
    }

    interface Presenter : BasePresenter {
        /**
         * Receives the yes/no consent together with a signature string.
         */
        fun submitConsent(consent: Boolean, signature: String)
    }
}
