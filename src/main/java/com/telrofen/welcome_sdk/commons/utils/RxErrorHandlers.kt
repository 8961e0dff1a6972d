/*
 * Supplies shared RxJava callbacks: do-nothing action and consumer, and a factory for error
 * consumers that report to an onboarding listener.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.IncodeWelcome
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import timber.log.Timber

object RxErrorHandlers {
    @JvmField
    val noOpAction = Action { }

    @JvmField
    val noOpConsumer: Consumer<Any?> = Consumer { }

    @JvmField
    val errorFactory = ListenerErrorFactory()

    class ListenerErrorFactory {
        fun createErrorConsumer(listener: IncodeWelcome.OnboardingListener?): Consumer<Throwable> {
            // The listener, when present, gets the error first; Timber logs it whether or not a
            // listener exists.
            return Consumer { listener?.onError(it); Timber.e(it) }
        }
    }
}
