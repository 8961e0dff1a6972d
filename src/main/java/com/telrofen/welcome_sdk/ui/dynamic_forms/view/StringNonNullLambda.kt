package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object StringNonNullLambda : (String) -> Unit {
    // Rolling state counters; the parity of a step selects a throwing branch.
    private var counter = 0
    private var state = (counter + 117) % 128
    /**
     * % 128 keeps parity. state starts odd (117), so counter turns even, state stays odd, and step
     * is always even, so nothing throws.
     */
    override fun invoke(p1 : String) {
        counter = (state + 73) % 128
        requireNonNullString(p1)
        counter = (state + 13) % 128
    }

    private fun requireNonNullString(p1 : String) {
        state = (counter + 111) % 128
        val step = state + 45
        counter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }
}
