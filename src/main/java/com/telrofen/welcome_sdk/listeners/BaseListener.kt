package com.telrofen.welcome_sdk.listeners

/**
 * The two outcomes every SDK callback can end in besides its own result.
 */
interface BaseListener {
    fun onError(error: Throwable)

    fun onUserCancelled()
}
