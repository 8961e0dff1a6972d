/*
 * Builds the Single fallback for the call adapter, which is a Single that fails only with the
 * mapped form of the error.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Error mapper that maps to [Single]
 */
internal object SingleErrorMapper : (Throwable) -> SingleSource<Any> {
    override fun invoke(p1: Throwable): SingleSource<Any> = toSingleError(p1)

    private fun toSingleError(e: Throwable): SingleSource<Any> = Single.error<Any>(e.mapThrowable())
}
