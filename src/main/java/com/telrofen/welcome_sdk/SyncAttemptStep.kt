/*
 * Builds the completable for one indexed attempt. It inserts a stat for the attempt, turns the
 * result into a completable through ResultToCompletable, and reports progress once that completes.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.FaceLoginAttempt
import com.telrofen.welcome_sdk.listeners.SyncFaceLoginAttemptsListener
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SyncAttemptStep(
    private val owner: FaceLoginAttemptSync,
    private val attemptCount: Int,
    private val listener: SyncFaceLoginAttemptsListener
) : Function1<Pair<FaceLoginAttempt, Int>, CompletableSource> {

    override fun invoke(attemptToIndex: Pair<FaceLoginAttempt, Int>): CompletableSource {
        return buildSyncCompletable(attemptToIndex)
    }

    private fun buildSyncCompletable(attemptToIndex: Pair<FaceLoginAttempt, Int>): CompletableSource {
        val attempt = attemptToIndex.first
        val index = attemptToIndex.second
        val resultStep = ResultToCompletable(owner, attempt)
        // The first observeOn moves to the Android main thread so the progress callback runs
        // there. The second moves back to the io scheduler for whatever follows this step in the
        // concatenated chain.
        val syncFlow = FaceLoginAttemptSync.insertStat(owner, attempt)
            .flatMapCompletable { result -> resultStep.invoke(result) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                notifyAttemptDone(owner, index, attemptCount, listener)
            }.observeOn(Schedulers.io())
        return syncFlow
    }

    private fun notifyAttemptDone(
        owner: FaceLoginAttemptSync,
        index: Int,
        attemptCount: Int,
        listener: SyncFaceLoginAttemptsListener
    ) {
        // index comes 1-based from FaceLoginSyncFlow, so the last attempt reports attemptCount out
        // of attemptCount.
        FaceLoginAttemptSync.reportProgress(index, attemptCount, listener)
    }
}
