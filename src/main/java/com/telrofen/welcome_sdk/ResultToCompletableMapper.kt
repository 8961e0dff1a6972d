/*
 * Turns one SyncableTask into the CompletableSource that DelayedOnboardingManager.completeStep
 * returns. OnboardingCompletableMapper applies it to every task of a module. invoke and
 * completeTask advance companion counters shared by all instances.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SyncableTask
import io.reactivex.CompletableSource

internal class ResultToCompletableMapper(private val service: DelayedOnboardingManager) :
    (SyncableTask<*>) -> CompletableSource {

    override fun invoke(syncableTask: SyncableTask<*>): CompletableSource {
        stateC = (stateA + 99) % 128
        val result = completeTask(syncableTask)
        val step = stateC + 107
        stateA = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    private fun completeTask(syncableTask: SyncableTask<*>): CompletableSource {
        // First call: invoke sets stateC to 100 and stateA is 1, so step is 54, which is even, and
        // the single completeStep call below runs. invoke then sees 54 + 107 = 161, which is odd,
        // and returns the result.
        val step = stateA + 53
        stateC = step % 128
        if (step % 2 != 0) {
            DelayedOnboardingManager.completeStep(syncableTask)
            throw NullPointerException()
        }
        val completable = DelayedOnboardingManager.completeStep(syncableTask)
        stateA = (stateC + 31) % 128
        return completable
    }

    companion object {
        // Rolling state counters advanced on every call.
        private var stateA = 1
        private var stateC = 0
    }
}
