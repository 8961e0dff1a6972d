/*
 * Wraps a Retrofit CallAdapter so that the RxJava streams and coroutine Deferred values it returns
 * fail with the output of mapThrowable instead of the raw error. responseType is forwarded
 * unchanged, so response bodies are parsed exactly as the delegate would parse them. adapt first
 * lets the delegate build its return value, then chooses a wrapper by that value's runtime type.
 * Rx types fall back to the matching error mapper object, a Deferred is awaited inside a new async
 * block, and any other type passes through untouched.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.reactivestreams.Publisher
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

/**
 * CallAdapter used for mapping Rx error.
 */
class ErrorMappingCallAdapter<R>(
    private val delegate: CallAdapter<R, *>,
) : CallAdapter<R, Any> {

    /**
     * Only the error path changes, so the body type stays the delegate's.
     */
    override fun responseType(): Type {
        return delegate.responseType()
    }

    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<R>): Any {
        val adapted = delegate.adapt(call)
        // The type checks use star projections, so each branch casts to Any before it can attach a
        // typed fallback.
        return when (adapted) {
            is Observable<*> -> (adapted as Observable<Any>).onErrorResumeNext(
                Function<Throwable, ObservableSource<Any>> { throwable -> ObservableErrorMapper(throwable) }
            )
            is Single<*> -> (adapted as Single<Any>).onErrorResumeNext(
                Function<Throwable, SingleSource<Any>> { throwable -> SingleErrorMapper(throwable) }
            )
            is Maybe<*> -> (adapted as Maybe<Any>).onErrorResumeNext(
                Function<Throwable, MaybeSource<Any>> { throwable -> MaybeErrorMapper(throwable) }
            )
            is Flowable<*> -> (adapted as Flowable<Any>).onErrorResumeNext(
                Function<Throwable, Publisher<Any>> { throwable -> FlowableErrorMapper(throwable) }
            )
            // Coroutine calls: await the original result and map any failure
            is Deferred<*> -> GlobalScope.async {
                // A successful await becomes the new Deferred's result.
                try {
                    adapted.await()
                } catch (e: Throwable) {
                    // Every Throwable from await, of any type, is rethrown after passing through
                    // mapThrowable.
                    throw e.mapThrowable()
                }
            }
            else -> adapted
        }
    }
}
