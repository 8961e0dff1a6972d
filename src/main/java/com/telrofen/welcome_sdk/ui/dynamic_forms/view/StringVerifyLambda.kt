/*
 * Only moves counter and state on each call, with no branch and no throw.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object StringVerifyLambda : (String) -> Unit {
    // Rolling state counters updated on every call.
    private var counter = 0
    private var state = (counter + 15) % 128
    override fun invoke(p1 : String) {
        state = (counter + 61) % 128
        requireNonNullString(p1)
        counter = (state + 17) % 128
    }

    /**
     * From counter 0, state becomes 61, then counter 58, state 123, and counter 12 after return.
     */
    private fun requireNonNullString(p1 : String) {
        counter = (state + 125) % 128
        state = (counter + 65) % 128
    }
}
