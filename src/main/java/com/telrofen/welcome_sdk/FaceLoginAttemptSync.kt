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

    fun sync(listener: SyncFaceLoginAttemptsListener): Single<Triple<Int, Int, Int>> =
        Single.defer { syncAttempts(listener) }

    // Uploads every pending attempt, stores its outcome and reports progress after each one.
    private fun syncAttempts(listener: SyncFaceLoginAttemptsListener): SingleSource<Triple<Int, Int, Int>> =
        loadAttemptsByStatus().flatMap { attempts ->
            val ids = attempts.map { it.id }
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

    private fun loadAttemptsFromCurrentSession(
        statuses: List<AttemptStatus>,
        ids: List<Long>,
    ): Single<List<FaceLoginAttempt>> =
        repository.getFaceLoginAttemptsByStatusFromCurrentSyncSession(statuses, ids)

    private fun uploadLivenessStat(a1: FaceLoginAttempt): Single<SyncResult> =
        repository.insertLivenessStat(
            LivenessStatRequest(
                a1.ticketId,
                a1.metadata,
                Version(a1.majorVersion, a1.minorVersion),
                a1.screenRotation,
                a1.selectedCamera,
                a1.brightnessLevel,
                a1.deviceFaceCoordinates,
                a1.imageFaceCoordinates,
                a1.startedAt,
                a1.finishedAt,
                a1.deletedBiometricData,
                a1.gcmNotificationStatus.name.lowercase(),
            ),
        ).flatMap { Single.just(SyncResult(ResultCode.SUCCESS, null)) }
            .onErrorResumeNext { c1: Throwable -> Single.just(SyncResult(ResultCode.ERROR, c1)) }

    private fun reportProgress(a1: Int, a2: Int, listener: SyncFaceLoginAttemptsListener) {
        listener.onSyncProgressUpdate(a1 * 100 / a2)
    }

    // Retryable errors leave the attempt for a later sync, other errors close it.
    private fun updateAttempt(c1: SyncResult, a1: FaceLoginAttempt): Completable {
        val status = when {
            c1.resultCode == ResultCode.SUCCESS -> AttemptStatus.SUCCESS
            c1.error != null && isRetryableError(c1.error) -> AttemptStatus.TIMED_OUT
            c1.error != null && isRetryableError(c1.error).not() -> AttemptStatus.EXPIRED
            else -> AttemptStatus.FAILED
        }
        val error = if (c1.resultCode == ResultCode.SUCCESS) {
            AttemptOutcome.RETRY_SUCCESSFUL
        } else {
            AttemptOutcome.RETRY_FAILED
        }
        return repository.updateFaceLoginAttempt(
            a1.withSyncResult(
                status,
                error,
                c1.error?.toString(),
            ),
        )
    }

    private fun isRetryableError(c1: Throwable): Boolean = c1.isNoConnectivityException() ||
        ErrorCodeUtils.isIssueWithConstDataSourceCodeResponse(ErrorCodeUtils.getErrorCode(c1)) ||
        c1.isSocketOrDnsError()

    data class SyncResult(
        val resultCode: ResultCode,
        val error: Throwable?,
    )
}
