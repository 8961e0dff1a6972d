/*
 * Private singleton (String) -> Unit callback; calling it discards the title.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object TitleConsumer: (String) -> Unit {
    override fun invoke(title: String) {}
}
