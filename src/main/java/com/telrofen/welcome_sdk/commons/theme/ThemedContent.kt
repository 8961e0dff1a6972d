/*
 * Converts the current theme locals into Material3 color and typography, so Material components
 * inside content match the theme; it must run under SetContent's providers.
 */
package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal class ThemedContent(
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun content() {
        val colorScheme = ThemeLocals.colorScheme.current.toMaterial()
        val typography = ThemeLocals.typography.current.toTypography()

        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography,
            content = content,
        )
    }
}
