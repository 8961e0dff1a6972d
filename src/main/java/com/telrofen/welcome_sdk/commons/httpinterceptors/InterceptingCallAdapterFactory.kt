/*
 * Wraps another Retrofit CallAdapter.Factory. Every adapter the delegate creates is returned
 * inside an ErrorMappingCallAdapter, and types the delegate declines stay unhandled.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors

import androidx.compose.runtime.internal.StabilityInferred
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * CallAdapter Factory that wraps every adapter created by [delegate] in an [ErrorMappingCallAdapter].
 */
@StabilityInferred(parameters = 0)
class InterceptingCallAdapterFactory(private val delegate: CallAdapter.Factory) : CallAdapter.Factory() {

    /**
     * A null from the delegate is passed straight through, so Retrofit can still try its other
     * factories for that return type.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        delegate.get(returnType, annotations, retrofit)?.let { delegateCallAdapter ->
            ErrorMappingCallAdapter(delegateCallAdapter)
        }
}
