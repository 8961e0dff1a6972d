/*
 * Turns a Retrofit HttpException into an IncodeHttpException built from its response and returns
 * any other throwable unchanged. The top-level extension forwards to the object, and each call
 * also updates two shared counters whose parity chooses the branch taken.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import com.telrofen.welcome_sdk.commons.exceptions.IncodeHttpException
import retrofit2.HttpException

object HttpExceptionMapper {
    private var guardCounter = 1
    private var guardIndex = 0

    @JvmStatic
    fun mapThrowable(throwable: Throwable): Throwable {
        // With guardIndex at its initial 0, counter is 37, which is odd, so the first call skips
        // the throwing branch and returns the mapped value.
        val counter = guardIndex + 37
        guardCounter = counter % 128
        if (counter % 2 == 0) {
            mapInternal(throwable)
            throw NullPointerException()
        }
        return mapInternal(throwable)
    }

    private fun mapInternal(throwable: Throwable): Throwable {
        if (throwable is HttpException) {
            val mapped = IncodeHttpException(throwable.response())
            guardIndex = (guardCounter + 97) % 128
            return mapped
        }
        guardCounter = (guardIndex + 69) % 128
        return throwable
    }
}

internal fun Throwable.mapThrowable(): Throwable = HttpExceptionMapper.mapThrowable(this)
