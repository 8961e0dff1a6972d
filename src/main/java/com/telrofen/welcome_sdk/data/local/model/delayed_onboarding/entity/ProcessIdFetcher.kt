/*
 * Runs a delayed ID-processing call as a syncable task and stores its outcome. getSyncSingle calls
 * the repository's processId, keeps the result part of the first emitted pair, and turns some
 * errors into an ERROR result instead of a failed stream. syncResult casts that result back and
 * saves it under the configured process id.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.entity

import androidx.core.util.Pair
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError
import com.telrofen.welcome_sdk.commons.utils.ErrorCodeUtils
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SyncableTask
import com.telrofen.welcome_sdk.data.local.onboarding.repository.DelayedOnboardingRepository
import com.telrofen.welcome_sdk.data.remote.beans.IdSummaryResponse
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.Completable
import io.reactivex.Single

class ProcessIdFetcher(
    private val repository: IncodeWelcomeRepository,
    private val store: DelayedOnboardingRepository,
    private val config: ProcessIdEntity
) : SyncableTask {
    /**
     * Read once when the fetcher is built, so later changes to config.isSynced are not seen by
     * isAlreadySynced.
     */
    private val enabled = config.isSynced

    override fun isAlreadySynced(): Boolean = enabled

    /**
     * Single.defer holds off processId until subscription, and each subscription starts a new
     * call.
     */
    override fun getSyncSingle(): Single<out IdProcessResult> = Single.defer { runSync() }

    override fun syncResult(result: Any): Completable {
        // The cast throws if the result is not an IdProcessResult.
        return saveResult(result as IdProcessResult)
    }

    override fun syncAll(): Completable {
        return super.syncAll()
    }

    private fun runSync(): Single<IdProcessResult> {
        // If the stream completes without emitting, firstOrError fails, and that error also goes
        // through ErrorToResultMapper.
        return repository.processId(false)
            .map(Pair<IdProcessResult, IdSummaryResponse?>::first)
            .firstOrError()
            .onErrorResumeNext(ErrorToResultMapper::toErrorResult)
    }

    private fun saveResult(result: IdProcessResult): Completable {
        return Completable.defer { storeResult(result) }
    }

    private fun storeResult(result: IdProcessResult): Completable {
        return store.saveOcrResult(result, config.processId)
    }

    private object ErrorToResultMapper {
        // Bad requests and errors whose code passes the check become an error result instead of failing the stream.
        fun toErrorResult(t: Throwable): Single<IdProcessResult> {
            // Any other error passes on unchanged and fails the sync.
            if (t.isBadRequestError() || ErrorCodeUtils.isRetryable(ErrorCodeUtils.errorCode(t))) {
                val errorResult = IdProcessResult(ResultCode.ERROR, null)
                errorResult.error = t
                return Single.just(errorResult)
            }
            return Single.error(t)
        }
    }
}
