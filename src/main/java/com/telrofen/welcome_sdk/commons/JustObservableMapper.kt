/*
 * Maps any Boolean to an Observable that emits the stored value once and ignores the flag.
 */
package com.telrofen.welcome_sdk.commons

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class JustObservableMapper<T>(private val value: T) : (Boolean) -> ObservableSource<T> {
    override fun invoke(started: Boolean): ObservableSource<T> = Observable.just(value)
}
