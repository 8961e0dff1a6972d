/*
 * Private singleton used as a (String) -> Unit callback that ignores its input.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object CodeConsumer: (String) -> Unit {
    override fun invoke(input: String) {}
}
