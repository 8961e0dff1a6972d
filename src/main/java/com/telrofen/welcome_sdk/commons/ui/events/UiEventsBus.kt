/*
 * Delivers UI events pushed through emit to subscribers of uiEvents as UiEventBase items. The
 * stream is routed through BufferTransformers.bufferWhen, which is driven by a boolean per
 * lifecycle event that is true only for ON_RESUME.
 */
package com.telrofen.welcome_sdk.commons.ui.events

import androidx.lifecycle.Lifecycle
import com.telrofen.welcome_sdk.commons.LifecycleSource
import com.telrofen.welcome_sdk.commons.UiEventBase
import com.telrofen.welcome_sdk.commons.rx.BufferTransformers
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UiEventsBus(
    private val lifecycleSource: LifecycleSource,
) {
    /**
     * A PublishSubject does not replay, so events emitted before uiEvents is subscribed are not
     * delivered by the subject itself.
     */
    private val eventSubject: PublishSubject<UiEvent> = PublishSubject.create()

    fun emit(event: UiEvent) {
        eventSubject.onNext(event)
    }

    /**
     * Each read builds a new chain, and ofType drops any UiEvent that is not a UiEventBase.
     */
    val uiEvents: Observable<UiEventBase>
        get() = safeUiEvents()
            .ofType(UiEventBase::class.java)

    // Events are passed through a transformer driven by whether the lifecycle is resumed.
    private fun safeUiEvents(): Observable<out UiEvent> = eventSubject
        .hide()
        .compose(BufferTransformers.bufferWhen(lifecycleSource.lifecycleEvents().map(SafeUiEventsFilter)))

    private object SafeUiEventsFilter : (Lifecycle.Event) -> Boolean {
        // ON_RESUME maps to true; every other event, ON_PAUSE included, maps to false.
        override fun invoke(event: Lifecycle.Event): Boolean = when (event) {
            Lifecycle.Event.ON_RESUME -> true
            else -> false
        }
    }
}
