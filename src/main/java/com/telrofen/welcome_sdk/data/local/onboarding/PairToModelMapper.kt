/*
 * Turns a pair of Long values into a new DelayedOnboardingEntity, passing 0L first, the two values
 * next, then false, false and null. It is a singleton whose two counters advance modulo 128 on
 * every call.
 */
package com.telrofen.welcome_sdk.data.local.onboarding

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import kotlin.jvm.internal.Lambda

internal object PairToModelMapper : Lambda<DelayedOnboardingEntity>(1),
    kotlin.jvm.functions.Function1<Pair<Long, Long>, DelayedOnboardingEntity> {

    private fun toEntity(pair: Pair<Long, Long>): DelayedOnboardingEntity = run {
        // The pair's first value goes in as the second constructor argument and its second value
        // as the third.
        val (sessionConfigId, flowConfigId) = pair
        DelayedOnboardingEntity(
            0L,
            sessionConfigId,
            flowConfigId,
            false,
            false,
            null,
        ).also {
            val x = seedCounter + 7
            tempCounter = x % 128
            if (x % 2 != 0) throw NullPointerException()
        }
    }

    override operator fun invoke(pair: Pair<Long, Long>): DelayedOnboardingEntity {
        // While seedCounter is odd, tempCounter is even, so toEntity's x is even and invoke's x is
        // odd, and neither throw is reached. Starting from 1, tempCounter is 8, x is 103 and
        // seedCounter ends at 103.
        tempCounter = (seedCounter + 7) % 128
        val entity = toEntity(pair)
        val x = tempCounter + 95
        seedCounter = x % 128
        if (x % 2 == 0) throw ArithmeticException("/ by zero")
        return entity
    }

    private var seedCounter: Int = 1
    /**
     * Declared after seedCounter so that it reads 1, which makes its starting value 100.
     */
    private var tempCounter: Int = (seedCounter + 99) % 128
}
