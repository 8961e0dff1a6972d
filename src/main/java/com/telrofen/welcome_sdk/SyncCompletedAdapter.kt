/*
 * Turns an integer triple into a FaceLoginAttemptSyncResult and hands it to the sync-completed
 * listener.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.FaceLoginAttemptSyncResult
import com.telrofen.welcome_sdk.listeners.SyncFaceLoginAttemptsListener
import kotlin.Triple

internal class SyncCompletedAdapter(private val listener: SyncFaceLoginAttemptsListener) :
    (Triple<Int, Int, Int>) -> Unit {
    override fun invoke(result: Triple<Int, Int, Int>) {
        // Components are passed by position, so first, second and third keep their order in the
        // result.
        listener.onFaceLoginAttemptSyncCompleted(
            FaceLoginAttemptSyncResult(result.first, result.second, result.third)
        )
    }
}
