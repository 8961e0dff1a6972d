package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object PairNonNullLambda : (String, String) -> Unit {
    // Rolling state counters; the parity of a step selects a throwing branch.
    private var counter = 1
    private var state = 0

    /**
     * counter stays 1, so step is 124 here, which is even, and initialization completes.
     */
    init {
        val step = counter + 123
        state = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * With counter fixed at 1, step is 10 here, then 88 and 102 in requireNonNullPair. All are
     * even, so no call throws.
     */
    override fun invoke(p1 : String, p2 : String) {
        val step = counter + 9
        state = step % 128
        val parity = step % 2
        requireNonNullPair(p1, p2)
        if (parity != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    private fun requireNonNullPair(p1 : String, p2 : String) {
        val step = counter + 87
        state = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val next = counter + 101
        state = next % 128
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }
}
