package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/** The email step; with OTP verification the user confirms a code sent to the address. */
@Keep
class Email private constructor(val isOtpVerificationEnabled: Boolean) : BaseModule(Modules.EMAIL) {

    @Keep
    class Builder {
        private var otpVerificationEnabled = false

        fun setOtpVerificationEnabled(enabled: Boolean) = apply { otpVerificationEnabled = enabled }

        fun build(): Email = Email(otpVerificationEnabled)
    }
}
