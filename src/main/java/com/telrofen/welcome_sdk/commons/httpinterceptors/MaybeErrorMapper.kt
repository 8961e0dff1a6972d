/*
 * Builds the Maybe fallback for the call adapter, which is a Maybe that signals only the mapped
 * form of the failure.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import io.reactivex.Maybe
import io.reactivex.MaybeSource

/**
 * Error mapper that maps to [Maybe]
 */
internal object MaybeErrorMapper : (Throwable) -> MaybeSource<Any> {
    override fun invoke(p1: Throwable): MaybeSource<Any> = toMaybeError(p1)

    private fun toMaybeError(e: Throwable): MaybeSource<Any> = Maybe.error<Any>(e.mapThrowable())
}
