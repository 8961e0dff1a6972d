/*
 * Signals destruction of an observed lifecycle owner by pushing Unit to the wrapped Rx emitter,
 * without completing it.
 */
package com.telrofen.welcome_sdk.commons.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.ObservableEmitter

class DestroyObserver(private val emitter: ObservableEmitter<Unit>): DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        emitter.onNext(Unit)
    }

}
