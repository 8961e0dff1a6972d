/*
 * Updates counter and state on each call and throws when either of two sums built from state is
 * even, but neither throw ever runs.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object StringGuardLambda : (String) -> Unit {
    // Rolling state counters; the parity of a step selects a throwing branch.
    private var counter = 1
    private var state = (counter + 45) % 128
    override fun invoke(p1 : String) {
        counter = (state + 119) % 128
        requireNonNullString(p1)
        // Counter ends odd here (35 from state 46), so state turns even again (62), which keeps
        // both later sums odd.
        state = (counter + 27) % 128
    }

    private fun requireNonNullString(p1 : String) {
        val step = state + 15
        counter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val next = state + 117
        counter = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }
}
