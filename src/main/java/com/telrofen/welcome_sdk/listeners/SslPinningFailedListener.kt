package com.telrofen.welcome_sdk.listeners

/** Told when a request is refused because the server's certificate failed the SSL pinning check. */
interface SslPinningFailedListener {
    fun onSSLPinningFailed()
}
