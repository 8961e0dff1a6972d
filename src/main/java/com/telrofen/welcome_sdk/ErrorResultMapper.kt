/*
 * Wraps any throwable in a successful Single carrying a SyncResult with ResultCode.ERROR; its
 * function type fits RxJava's onErrorResumeNext.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.results.ResultCode
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Общий маппинг исключений в SyncResult с ResultCode.ERROR.
 */
internal object ErrorResultMapper : (Throwable) -> SingleSource<out FaceLoginAttemptSync.SyncResult> {

    /**
     * The error is never rethrown; it travels inside the result.
     */
    override fun invoke(error: Throwable): SingleSource<out FaceLoginAttemptSync.SyncResult> =
        Single.just(FaceLoginAttemptSync.SyncResult(ResultCode.ERROR, error))
}
