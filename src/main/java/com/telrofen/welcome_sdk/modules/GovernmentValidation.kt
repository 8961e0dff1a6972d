package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/** Checks the ID against government records. */
@Keep
class GovernmentValidation private constructor(val isSkipAnimation: Boolean) : BaseModule(Modules.GOVT_VALIDATION) {

    @Keep
    class Builder {
        private var skipAnimation = false

        fun setSkipAnimation(skip: Boolean) = apply { skipAnimation = skip }

        fun build(): GovernmentValidation = GovernmentValidation(skipAnimation)
    }
}
