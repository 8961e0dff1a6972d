/*
 * Builds the Flowable fallback for the call adapter, which is a Flowable that emits only the
 * mapped form of the failure.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import io.reactivex.Flowable
import org.reactivestreams.Publisher

/**
 * Error mapper that maps to [Flowable]
 */
internal object FlowableErrorMapper : (Throwable) -> Publisher<Any> {
    override fun invoke(p1: Throwable): Publisher<Any> = toFlowableError(p1)

    private fun toFlowableError(e: Throwable): Publisher<Any> = Flowable.error<Any>(e.mapThrowable())
}
