/*
 * Serves as the Observable fallback for the call adapter: it replaces the failure with an
 * Observable that emits only the error after mapThrowable.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Error mapper that maps to [Observable]
 */
internal object ObservableErrorMapper : (Throwable) -> ObservableSource<Any> {
    override fun invoke(p1: Throwable): ObservableSource<Any> = toObservableError(p1)

    private fun toObservableError(e: Throwable): ObservableSource<Any> = Observable.error<Any>(e.mapThrowable())
}
