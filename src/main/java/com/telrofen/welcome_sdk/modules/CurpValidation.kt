package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/** Checks the CURP read from the ID. */
@Keep
class CurpValidation private constructor() : BaseModule(Modules.CURP_VALIDATION) {

    @Keep
    class Builder {
        fun build(): CurpValidation = CurpValidation()
    }
}
