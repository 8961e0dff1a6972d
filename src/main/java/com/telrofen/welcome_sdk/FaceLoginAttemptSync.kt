/*
 * Sends stored face-login attempts that previously failed or timed out to the backend as liveness
 * statistics, and records what happened to each. Pending attempts are loaded, uploaded one after
 * another, and each gets a new status and outcome written through the repository, with percentage
 * progress sent to the listener after each write. Once all are handled, the same attempts are
 * re-read by id and counted as succeeded, failed-or-expired and timed-out. A failed upload becomes
 * a value rather than an error, so it does not end the chain.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.commons.extensions.isSocketOrDnsError
import com.telrofen.welcome_sdk.commons.utils.ErrorCodeUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.AttemptOutcome
import com.telrofen.welcome_sdk.data.local.AttemptStatus
import com.telrofen.welcome_sdk.data.local.FaceLoginAttempt
import com.telrofen.welcome_sdk.data.remote.LivenessStatRequest
import com.telrofen.welcome_sdk.data.remote.Version
import com.telrofen.welcome_sdk.listeners.SyncFaceLoginAttemptsListener
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource

class FaceLoginAttemptSync(private val repository: IncodeWelcomeRepository) {

    /**
     * Defer means the repository query runs again on each subscription, not when sync is called.
     * The triple holds success, failed-or-expired and timed-out counts, in that order.
     */
    fun sync(listener: SyncFaceLoginAttemptsListener): Single<Triple<Int, Int, Int>> =
        Single.defer { syncAttempts(listener) }

    // Uploads every pending attempt, stores its outcome and reports progress after each one.
    private fun syncAttempts(listener: SyncFaceLoginAttemptsListener): SingleSource<Triple<Int, Int, Int>> =
        loadAttemptsByStatus().flatMap { attempts ->
            val ids = attempts.map { it.id }
            // concatMapCompletable starts the next upload only after the previous attempt's update
            // completes. With an empty list nothing runs, so progress is never reported and the
            // division by total is never reached.
            Observable.fromIterable(attempts.withIndex())
                .concatMapCompletable { (index, attempt) ->
                    uploadLivenessStat(attempt)
                        .flatMapCompletable { result -> updateAttempt(result, attempt) }
                        .doOnComplete { reportProgress(index + 1, attempts.size, listener) }
                }
                .andThen(syncSession(ids))
        }

    // Attempts that still have to be sent.
    private fun loadAttemptsByStatus(): Single<List<FaceLoginAttempt>> =
        repository.getFaceLoginAttemptsByStatus(listOf(AttemptStatus.FAILED, AttemptStatus.TIMED_OUT))

    // Summarizes the attempts handled in the current sync session.
    private fun syncSession(ids: List<Long>): Single<Triple<Int, Int, Int>> =
        loadAttemptsFromCurrentSession(
            listOf(AttemptStatus.SUCCESS, AttemptStatus.FAILED, AttemptStatus.EXPIRED, AttemptStatus.TIMED_OUT),
            ids,
        ).map { attempts ->
            Triple(
                attempts.count { it.status == AttemptStatus.SUCCESS },
                attempts.count { it.status == AttemptStatus.FAILED || it.status == AttemptStatus.EXPIRED },
                attempts.count { it.status == AttemptStatus.TIMED_OUT },
            )
        }

    /**
     * Restricting by the ids captured before upload keeps the summary to this run's attempts.
     */
    private fun loadAttemptsFromCurrentSession(
        statuses: List<AttemptStatus>,
        ids: List<Long>,
    ): Single<List<FaceLoginAttempt>> =
        repository.getFaceLoginAttemptsByStatusFromCurrentSyncSession(statuses, ids)

    /**
     * The response value is discarded, and any upload error becomes an ERROR result, so this
     * Single does not fail on upload errors.
     */
    private fun uploadLivenessStat(attempt: FaceLoginAttempt): Single<SyncResult> =
        repository.insertLivenessStat(
            LivenessStatRequest(
                attempt.ticketId,
                attempt.metadata,
                Version(attempt.majorVersion, attempt.minorVersion),
                attempt.screenRotation,
                attempt.selectedCamera,
                attempt.brightnessLevel,
                attempt.deviceFaceCoordinates,
                attempt.imageFaceCoordinates,
                attempt.startedAt,
                attempt.finishedAt,
                attempt.deletedBiometricData,
                attempt.gcmNotificationStatus.name.lowercase(),
            ),
        ).flatMap { Single.just(SyncResult(ResultCode.SUCCESS, null)) }
            .onErrorResumeNext { error: Throwable -> Single.just(SyncResult(ResultCode.ERROR, error)) }

    private fun reportProgress(done: Int, total: Int, listener: SyncFaceLoginAttemptsListener) {
        // Integer division: with 3 attempts, the calls report 33, 66 and 100.
        listener.onSyncProgressUpdate(done * 100 / total)
    }

    // Retryable errors leave the attempt for a later sync, other errors close it.
    private fun updateAttempt(result: SyncResult, attempt: FaceLoginAttempt): Completable {
        // Retryable errors give TIMED_OUT, which the pending query selects again on the next sync.
        // Other errors give EXPIRED, which that query leaves out.
        val status = when {
            result.resultCode == ResultCode.SUCCESS -> AttemptStatus.SUCCESS
            result.error != null && isRetryableError(result.error) -> AttemptStatus.TIMED_OUT
            result.error != null && isRetryableError(result.error).not() -> AttemptStatus.EXPIRED
            else -> AttemptStatus.FAILED
        }
        // Outcome depends only on the result code: SUCCESS gives RETRY_SUCCESSFUL and anything
        // else gives RETRY_FAILED.
        val outcome = if (result.resultCode == ResultCode.SUCCESS) {
            AttemptOutcome.RETRY_SUCCESSFUL
        } else {
            AttemptOutcome.RETRY_FAILED
        }
        return repository.updateFaceLoginAttempt(
            attempt.withSyncResult(
                status,
                outcome,
                result.error?.toString(),
            ),
        )
    }

    /**
     * Any one of the three checks makes the error retryable.
     */
    private fun isRetryableError(error: Throwable): Boolean = error.isNoConnectivityException() ||
        ErrorCodeUtils.isIssueWithConstDataSourceCodeResponse(ErrorCodeUtils.getErrorCode(error)) ||
        error.isSocketOrDnsError()

    /**
     * Error is null on success and holds the caught throwable on failure. Its toString is stored
     * on the attempt.
     */
    data class SyncResult(
        val resultCode: ResultCode,
        val error: Throwable?,
    )
}
