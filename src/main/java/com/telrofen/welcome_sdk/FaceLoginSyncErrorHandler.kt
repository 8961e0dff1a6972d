/*
 * Forwards a sync failure to a SyncFaceLoginAttemptsListener as a FaceLoginAttemptSyncError, and
 * adds the attempt count when the throwable is a FaceLoginAttemptSyncErrorWrapper. The class is a
 * (Throwable) -> Unit callback. Both invoke and onError rewrite two counters in the companion
 * object, so every instance shares them.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.FaceLoginAttemptSyncError
import com.telrofen.welcome_sdk.data.FaceLoginAttemptSyncErrorWrapper
import com.telrofen.welcome_sdk.listeners.SyncFaceLoginAttemptsListener

internal class FaceLoginSyncErrorHandler(
    private val listener: SyncFaceLoginAttemptsListener
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        handleCounter = (invokeCounter + 13) % 128
        onError(error)
        val step = handleCounter + 23
        invokeCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun onError(error: Throwable) {
        invokeCounter = (handleCounter + 97) % 128
        // Only the wrapper type exposes attemptCount(). Any other throwable is reported with its
        // cause alone.
        if (error is FaceLoginAttemptSyncErrorWrapper) {
            listener.onError(
                FaceLoginAttemptSyncError(
                    error.cause,
                    error.attemptCount()))
        } else {
            listener.onError(FaceLoginAttemptSyncError(error.cause))
            handleCounter = (invokeCounter + 33) % 128
        }
    }

    companion object {
        /**
         * These are companion fields, so all handler instances share them. The % 128 updates keep
         * each one in 0..127.
         */
        private var invokeCounter: Int = 0
        private var handleCounter: Int = 1
    }
}
