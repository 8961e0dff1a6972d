/*
 * Private singleton (String) -> Unit callback whose invoke ignores the selection.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object SelectionConsumer: (String) -> Unit {
    override fun invoke(selection: String) {}
}
