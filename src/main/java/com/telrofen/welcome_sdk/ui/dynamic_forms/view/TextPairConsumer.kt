/*
 * Private singleton callback for a key and value; invoke ignores both.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object TextPairConsumer : (String, String) -> Unit {
    override fun invoke(key: String, value: String) {}
}
