package com.telrofen.welcome_sdk.commons.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.ObservableEmitter

class DestroyObserver: DefaultLifecycleObserver {

    private var emitter: ObservableEmitter<Unit>? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        emitter!!.onNext(Unit)
    }

}
