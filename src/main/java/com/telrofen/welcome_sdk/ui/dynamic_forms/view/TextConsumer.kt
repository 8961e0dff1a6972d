/*
 * Private singleton (String) -> Unit callback; its invoke discards the text.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object TextConsumer : (String) -> Unit {
    override fun invoke(text: String) {}
}
