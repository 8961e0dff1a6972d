package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/** The combined consent screen, by the id of its consents on the server. */
@Keep
class CombinedConsent private constructor(val combinedConsentsId: String?) : BaseModule(Modules.COMBINED_CONSENT) {

    @Keep
    class Builder {
        private var combinedConsentsId: String? = null

        fun setCombinedConsentsId(id: String?) = apply { combinedConsentsId = id }

        fun build(): CombinedConsent = CombinedConsent(combinedConsentsId)
    }
}
