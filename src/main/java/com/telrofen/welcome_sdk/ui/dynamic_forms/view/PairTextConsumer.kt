/*
 * Private singleton callback of two strings; its invoke ignores both values.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object PairTextConsumer : (String, String) -> Unit {
    override fun invoke(firstItem: String, secondItem: String) {}
}
