/*
 * Renders a fixed label string as a single Material 3 Text inside composition.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class FormsSelectInputTextLambda(
    private val label: String,
) {
    @Composable
    fun Content() {
        Text(text = label)
    }
}
