package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object StringCheckLambda : (String) -> Unit {
    // Rolling state counters; the parity of a step selects a throwing branch.
    private var counter = 0
    private var state = 1

    /**
     * state starts at 1, so nc2 is 54 and counter starts even.
     */
    init {
        val nc2 = state + 53
        counter = nc2 % 128
        if (nc2 % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * An even counter makes state odd and parity 1, and requireNonNullString keeps counter even,
     * so neither branch throws. For example, counter 54 gives state 111, then counter 60.
     */
    override fun invoke(p1 : String) {
        val nc2 = counter + 57
        state = nc2 % 128
        val parity = nc2 % 2
        requireNonNullString(p1)
        if (parity == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    private fun requireNonNullString(p1 : String) {
        counter = (state + 59) % 128
        val nc2 = state + 77
        counter = nc2 % 128
        if (nc2 % 2 != 0) {
            throw NullPointerException()
        }
    }
}
