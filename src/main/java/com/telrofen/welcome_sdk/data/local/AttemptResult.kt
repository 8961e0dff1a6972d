package com.telrofen.welcome_sdk.data.local

/** How a face-login attempt ended. */
enum class AttemptResult {
    SUCCESS,
    FAILURE
}
