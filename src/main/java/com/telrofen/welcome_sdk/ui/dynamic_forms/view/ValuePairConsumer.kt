/*
 * Private singleton callback for a field id and value; both are ignored.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object ValuePairConsumer : (String, String) -> Unit {
    override fun invoke(fieldId: String, value: String) {}
}
