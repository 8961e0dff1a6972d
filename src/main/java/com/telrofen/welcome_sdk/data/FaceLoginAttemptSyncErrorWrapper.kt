package com.telrofen.welcome_sdk.data

/** A face-login sync failure together with how many attempts were still to be sent. */
class FaceLoginAttemptSyncErrorWrapper(error: Throwable, private val retriesCount: Int) : Exception(error) {
    fun attemptCount(): Int = retriesCount
}
