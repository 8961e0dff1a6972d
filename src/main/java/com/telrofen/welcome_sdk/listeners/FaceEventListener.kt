package com.telrofen.welcome_sdk.listeners

/**
 * Told when a face operation fails.
 */
interface FaceEventListener {
    fun onError(error: Throwable)
}
