package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/** The video conference with an executive. */
@Keep
class Conference private constructor() : BaseModule(Modules.CONFERENCE) {

    @Keep
    class Builder {
        fun build(): Conference = Conference()
    }
}
