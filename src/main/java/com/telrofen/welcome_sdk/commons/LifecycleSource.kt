package com.telrofen.welcome_sdk.commons

import androidx.lifecycle.Lifecycle
import io.reactivex.Observable

/** A source of lifecycle events (of an activity or fragment). */
interface LifecycleSource {
    fun lifecycleEvents(): Observable<Lifecycle.Event>
}
