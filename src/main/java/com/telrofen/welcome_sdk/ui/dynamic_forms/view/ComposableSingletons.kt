/*
 * Holds one shared composable lambda instance that draws the close icon.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.runtime.Composable

object `ComposableSingletons$DynamicFormsContainerScreenKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        renderCloseIcon()
    }
}
