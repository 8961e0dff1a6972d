/*
 * Private singleton (String) -> Unit callback; calling it discards the query.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

private object QueryConsumer: (String) -> Unit {
    override fun invoke(query: String) {}
}
