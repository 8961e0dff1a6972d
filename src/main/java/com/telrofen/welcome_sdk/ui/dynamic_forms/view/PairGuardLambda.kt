package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object PairGuardLambda : (String, String) -> Unit {
    // Rolling state counters; the parity of a step selects a throwing branch.
    private var counter = 1
    private var state = 0

    /**
     * counter is 1, so step is 18, which is even. state stays 18 afterwards.
     */
    init {
        val step = counter + 17
        state = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * With state fixed at 18, step is 59 in requireNonNullPair and 93 here. Both are odd, so no
     * call throws.
     */
    override fun invoke(p1 : String, p2 : String) {
        counter = (state + 25) % 128
        requireNonNullPair(p1, p2)
        val step = state + 75
        counter = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    private fun requireNonNullPair(p1 : String, p2 : String) {
        val step = state + 41
        counter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

}
