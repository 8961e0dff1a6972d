/*
 * Takes a notice string and discards it, so calling it does nothing beyond returning Unit.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

internal object IgnoreStringHandler : (String) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") notice: String) = consumeString(notice)

    private fun consumeString(@Suppress("UNUSED_PARAMETER") notice: String) = Unit
}
