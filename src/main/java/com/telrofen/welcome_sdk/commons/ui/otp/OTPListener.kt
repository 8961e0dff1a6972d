package com.telrofen.welcome_sdk.commons.ui.otp

/** Listens to the code typed into an [OtpTextView]. */
interface OTPListener {
    fun onInteractionListener()

    fun onOTPComplete(otp: String)
}
