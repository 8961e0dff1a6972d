package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object StringCheckLambda : (String) -> Unit {
    // Rolling state counters; the parity of a step selects a throwing branch.
    private var counter = 0
    private var state = 1

    /**
     * state starts at 1, so step is 54 and counter starts even.
     */
    init {
        val step = state + 53
        counter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * An even counter makes state odd and parity 1, and requireNonNullString keeps counter even,
     * so neither branch throws. For example, counter 54 gives state 111, then counter 60.
     */
    override fun invoke(p1 : String) {
        val step = counter + 57
        state = step % 128
        val parity = step % 2
        requireNonNullString(p1)
        if (parity == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    private fun requireNonNullString(p1 : String) {
        counter = (state + 59) % 128
        val step = state + 77
        counter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }
}
