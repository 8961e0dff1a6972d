package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object PairCheckLambda : (String, String) -> Unit {
    // Rolling state counters; the parity of a step selects a throwing branch.
    private var counter = 1
    private var state = (counter + 59) % 128
    /**
     * state is fixed at 60 after init, so step is always 185 and parity always 1. The throw never
     * runs.
     */
    override fun invoke(p1 : String, p2 : String) {
        val step = state + 125
        counter = step % 128
        val parity = step % 2
        requireNonNullPair(p1, p2)
        if (parity == 0) {
            throw NullPointerException()
        }
    }

    private fun requireNonNullPair(p1 : String, p2 : String) {
        counter = (state + 67) % 128
        counter = (state + 69) % 128
    }

}
