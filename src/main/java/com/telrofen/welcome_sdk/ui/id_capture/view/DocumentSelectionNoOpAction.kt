/*
 * Singleton no-argument function with no effect, usable as an empty callback.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

internal object DocumentSelectionNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
