/*
 * Maps a FlowModule to one CompletableSource that covers all of its tasks. The items loaded for
 * the module through DelayedOnboardingManager are flat-mapped, and ResultToCompletableMapper turns
 * each task into a completable. The result therefore completes after every inner completable
 * completes and fails on the first error. Companion counters, shared by all instances, advance on
 * each call.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModule
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SyncableTask
import io.reactivex.CompletableSource

internal class OnboardingCompletableMapper(private val service: DelayedOnboardingManager) :
    (FlowModule) -> CompletableSource {

    override fun invoke(flowModule: FlowModule): CompletableSource {
        // On the first call stateD is 0, so step is 85, which is odd, and the direct return below
        // is the path taken. stateA becomes 85.
        val step = stateD + 85
        stateA = step % 128
        if (step % 2 == 0) {
            completeAll(flowModule)
            throw NullPointerException()
        }
        return completeAll(flowModule)
    }

    private fun completeAll(flowModule: FlowModule): CompletableSource {
        val items = DelayedOnboardingManager.loadItemsFor(service, flowModule)
        val mapper = ResultToCompletableMapper(service)
        val completable = items.flatMapCompletable { task -> applyMapper(mapper, task) }
        // With stateA at 85 from invoke, step is 94, which is even, so the completable is
        // returned.
        val step = stateA + 9
        stateD = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return completable
    }

    companion object {
        // Rolling state counters advanced on every call.
        private var stateA = 1
        private var stateD = 0

        /**
         * Runs once per emitted task when the flatMapCompletable lambda fires, so the counters it
         * reads are the ones current at emission time.
         */
        private fun applyMapper(
            function: (SyncableTask<*>) -> CompletableSource,
            value: SyncableTask<*>
        ): CompletableSource {
            stateA = (stateD + 39) % 128
            val source = function.invoke(value)
            val step = stateA + 85
            stateD = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return source
        }
    }
}
