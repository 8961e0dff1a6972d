package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object PairGuardLambda : (String, String) -> Unit {
    // Rolling state counters; the parity of a step selects a throwing branch.
    private var counter = 1
    private var state = 0

    /**
     * counter is 1, so nc2 is 18, which is even. state stays 18 afterwards.
     */
    init {
        val nc2 = counter + 17
        state = nc2 % 128
        if (nc2 % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /**
     * With state fixed at 18, nc2 is 59 in requireNonNullPair and 93 here. Both are odd, so no
     * call throws.
     */
    override fun invoke(p1 : String, p2 : String) {
        counter = (state + 25) % 128
        requireNonNullPair(p1, p2)
        val nc2 = state + 75
        counter = nc2 % 128
        if (nc2 % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    private fun requireNonNullPair(p1 : String, p2 : String) {
        val nc2 = state + 41
        counter = nc2 % 128
        if (nc2 % 2 == 0) {
            throw NullPointerException()
        }
    }

}
