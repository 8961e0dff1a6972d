package com.telrofen.welcome_sdk.commons.utils

import okhttp3.OkHttpClient

/**
 * SSL pinning state of the SDK's HTTP clients. The vendor's certificate pins are not known in this build, so no
 * server can pass the pinning check: it fails closed, and SslPinningInterceptor answers every request with its
 * pinning-failure reply instead of sending it.
 */
object NetworkUtils {
    @JvmStatic
    var isSSLPinningFailedCallbackTriggered = false

    @JvmStatic
    fun hasToTriggerCallbackAndProceedWithError(): Boolean = true

    @JvmStatic
    fun hasToTriggerCallback(): Boolean = !isSSLPinningFailedCallbackTriggered

    /** No pins are known to add to [builder]; the pinning interceptor on the client refuses its requests. */
    @JvmStatic
    fun enableSSLPinning(builder: OkHttpClient.Builder, baseUrl: String) {
    }
}
