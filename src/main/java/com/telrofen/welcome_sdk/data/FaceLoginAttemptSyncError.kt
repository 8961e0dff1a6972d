package com.telrofen.welcome_sdk.data

/** What the face-login sync listener gets on failure: the cause and the attempts left unsent. */
class FaceLoginAttemptSyncError @JvmOverloads constructor(
    cause: Throwable?,
    val attemptCount: Int = 0,
) : Exception(cause)
