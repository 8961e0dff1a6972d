package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.data.FaceLoginAttemptSyncResult

/**
 * Follows the upload of stored face-login attempts.
 */
interface SyncFaceLoginAttemptsListener {
    fun onSyncProgressUpdate(percent: Int)

    fun onFaceLoginAttemptSyncCompleted(result: FaceLoginAttemptSyncResult)

    fun onError(error: Throwable)
}
