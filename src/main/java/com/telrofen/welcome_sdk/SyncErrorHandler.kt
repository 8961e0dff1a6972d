/*
 * Handles a failed delayed onboarding sync: logs the throwable through Timber and reports it to
 * the listener's onError. The error goes in a DelayedOnboardingSyncError with the int 0.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingSyncError
import com.telrofen.welcome_sdk.listeners.SyncDelayedOnboardingListener
import timber.log.Timber

// Function1<Throwable, Unit> lambda
internal class SyncErrorHandler(private val listener: SyncDelayedOnboardingListener) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Trace from the start values: nextState becomes 67, reportError sets lastState to 120,
        // and 120 + 107 = 227 gives nextState 99. That sum is odd, so there is no throw.
        nextState = (lastState + 67) % 128
        reportError(throwable)
        val state = lastState + 107
        nextState = state % 128
        if (state % 2 == 0) {
            throw NullPointerException()
        }
    }

    private fun reportError(e: Throwable) {
        Timber.e(e)
        // The original error stays reachable as the cause of the new Throwable.
        listener.onError(
            DelayedOnboardingSyncError(
                Throwable(
                    e,
                ),
                0,
            ),
        )
        lastState = (nextState + 53) % 128
    }

    companion object {
        private var lastState: Int = 0
        private var nextState: Int = 1

        init {
            lastState = 0
            nextState = 1
        }
    }
}
