/*
 * A string callback that accepts any value and drops it, returning only Unit.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

internal object ConsumeStringHandler : (String) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: String) {
        consumeString(value)
    }

    private fun consumeString(@Suppress("UNUSED_PARAMETER") value: String) = Unit
}
