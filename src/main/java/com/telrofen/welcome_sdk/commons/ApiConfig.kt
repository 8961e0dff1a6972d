package com.telrofen.welcome_sdk.commons

/** Connection settings of the onboarding API: URLs, API key and session token, set when the SDK is set up. */
object ApiConfig {
    @JvmField
    var baseUrl: String = ""

    @JvmField
    var encryptedBaseUrl: String = ""

    /** The session token sent with each call. */
    @JvmField
    var converter: String = ""

    /** The API key sent with each call. */
    @JvmField
    var encodedChars: String = ""

    @JvmField
    var sdkKey: String? = null
}
