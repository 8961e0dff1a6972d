/*
 * Turns a sync error into a failure that reports how many of this batch's attempts still need
 * syncing. It reloads those attempts and hands the list to SyncErrorFallback.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.AttemptStatus
import io.reactivex.SingleSource

class RetryFallback(
    private val owner: FaceLoginAttemptSync,
    private val sessionAttemptIds: List<Long>
) : Function1<Throwable, SingleSource<out Triple<Int, Int, Int>>> {

    override fun invoke(e: Throwable): SingleSource<out Triple<Int, Int, Int>> {
        return retryOnError(e)
    }

    private fun retryOnError(e: Throwable): SingleSource<out Triple<Int, Int, Int>> {
        // Rows in these three statuses are the ones counted for retry, and the lookup is limited
        // to the ids from this batch.
        val statusesToSync = listOf(AttemptStatus.PENDING, AttemptStatus.SYNCING, AttemptStatus.FAILED)
        val fallback = SyncErrorFallback(e)

        // If the reload itself fails, that error is emitted instead and the fallback never runs.
        return FaceLoginAttemptSync.loadAttemptsFromSession(owner, statusesToSync, sessionAttemptIds)
            .flatMap { attemptsToRetry -> fallback.invoke(attemptsToRetry) }
    }
}
