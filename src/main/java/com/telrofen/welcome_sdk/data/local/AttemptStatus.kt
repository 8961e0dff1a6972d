package com.telrofen.welcome_sdk.data.local

/**
 * Where a stored face-login attempt stands, in capture and in its sync to the server.
 */
enum class AttemptStatus {
    PENDING,
    STARTED,
    COMPLETED,
    FAILED,
    NEW,
    SYNCING,
    SYNCED,
    SUCCESS,
    EXPIRED,
    TIMED_OUT
}
