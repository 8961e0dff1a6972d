package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/** The phone step; [defaultRegionPrefix] -1 leaves the region to the device. */
@Keep
class Phone private constructor(
    val isOtpVerificationEnabled: Boolean,
    val defaultRegionPrefix: Int,
) : BaseModule(Modules.PHONE) {

    @Keep
    class Builder {
        private var otpVerificationEnabled = false
        private var defaultRegionPrefix = -1

        fun setOtpVerificationEnabled(enabled: Boolean) = apply { otpVerificationEnabled = enabled }
        fun setDefaultRegionPrefix(prefix: Int) = apply { defaultRegionPrefix = prefix }

        fun build(): Phone = Phone(otpVerificationEnabled, defaultRegionPrefix)
    }
}
