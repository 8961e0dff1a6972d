/*
 * A single shared one-argument function, reached through INSTANCE, that ignores its argument and
 * returns null whenever it returns. Only the companion counters change between calls.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

class NullReturningFunction : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(predicate: Any?): Any? {
        val step = rollingIndex + 125
        rollingState = step % 128
        if (step % 2 != 0) {
            consume(predicate)
            throw NullPointerException()
        }
        val result = consume(predicate)
        rollingState = (rollingIndex + 11) % 128
        return result
    }

    fun consume(predicate: Any?): Void? {
        rollingState = (rollingIndex + 123) % 128
        rollingIndex = (rollingState + 13) % 128
        return null
    }

    companion object {
        // Counters advanced on every call; their parity decides whether a call throws.
        private var rollingIndex: Int = 1

        @JvmField
        val INSTANCE: NullReturningFunction = NullReturningFunction()

        /**
         * Initialised after rollingIndex, so it starts at (1 + 101) % 128 = 102.
         */
        private var rollingState: Int = (rollingIndex + 101) % 128
    }
}
