package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity

// Pairs the expected total minus the list size with the list size.
internal class PendingCountMapper(
    private val totalCount: Int
) : (List<DelayedOnboardingEntity>) -> Pair<Int, Int> {

    override fun invoke(onboardings: List<DelayedOnboardingEntity>): Pair<Int, Int> {
        val step = stateA + 87
        stateC = step % 128
        val pending = onboardings.size
        val delayed = totalCount - pending

        val pair = Pair(delayed, pending)
        stateA = (stateC + 51) % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        stateC = (stateA + 93) % 128
        return pair
    }

    companion object {
        // Rolling state counters advanced on every call.
        private var stateA = 1
        private var stateC = 0
    }
}
