package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object PairVerifyLambda : (String, String) -> Unit {
    // Rolling state counters; the parity of a step selects a throwing branch.
    private var counter = 1
    private var state = (counter + 103) % 128
    /**
     * counter stays odd, starting at 1 and reset to even state + 45. So parity here is 0 and step
     * there is odd, and neither throws.
     */
    override fun invoke(p1 : String, p2 : String) {
        val step = counter + 19
        state = step % 128
        val parity = step % 2
        requireNonNullPair(p1, p2)
        if (parity != 0) {
            throw NullPointerException()
        }
    }

    private fun requireNonNullPair(p1 : String, p2 : String) {
        state = (counter + 75) % 128
        val step = state + 45
        counter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

}
