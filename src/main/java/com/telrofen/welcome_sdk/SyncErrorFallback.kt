/*
 * Wraps the original sync error together with the number of attempts left to retry, and always
 * emits it as an error, never as a value.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.FaceLoginAttemptSyncErrorWrapper
import com.telrofen.welcome_sdk.data.local.FaceLoginAttempt
import io.reactivex.Single
import io.reactivex.SingleSource

class SyncErrorFallback(
    private val error: Throwable
) : Function1<List<FaceLoginAttempt>, SingleSource<out Triple<Int, Int, Int>>> {

    override fun invoke(attemptsToRetry: List<FaceLoginAttempt>): SingleSource<out Triple<Int, Int, Int>> {
        return errorWithCount(attemptsToRetry)
    }

    private fun errorWithCount(attemptsToRetry: List<FaceLoginAttempt>): SingleSource<out Triple<Int, Int, Int>> {
        // An empty list gives a count of 0, which is still emitted as an error.
        val retriesCount = attemptsToRetry.size
        return Single.error(FaceLoginAttemptSyncErrorWrapper(error, retriesCount))
    }
}
