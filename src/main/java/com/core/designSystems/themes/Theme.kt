/*
 * Builds the app's Material 3 light color scheme from Colors and wraps composable content in
 * MaterialTheme with that scheme and Typography.typography. BaseTheme also recolors the hosting
 * activity's status bar through a SideEffect, except in edit mode.
 */
package com.core.designSystems.themes

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Roles not passed here keep lightColorScheme's defaults. primary and primaryContainer share one
 * value, so containers match primary surfaces.
 */
private val LightColorScheme = lightColorScheme(
    primary = Colors.primary500,
    onPrimary = Color.White,
    primaryContainer = Colors.primary500,
    onPrimaryContainer = Color.White,
    secondary = Color.White,
    onSecondary = Color.Black,
    secondaryContainer = Color.White,
    onSecondaryContainer = Color.Black,
    background = Color.White,
    onBackground = Color.Black,
    surface = Color.White,
    onSurface = Color.Black,
    error = Color.Red,
    onError = Color.White,
    outlineVariant = Colors.carbon50
)

@Composable
fun BaseTheme(
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    // In edit mode, such as layout previews, the Activity cast and window changes below are never
    // attempted.
    if (!view.isInEditMode) {
        // Tint the status bar with the primary color and use light status bar icons
        SideEffect {
            // SideEffect runs after every successful composition, so the window is set again on
            // each recomposition. The cast requires view.context to be an Activity.
            val window = (view.context as Activity).window
            window.statusBarColor = LightColorScheme.primary.toArgb()
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
        }
    }

    MaterialTheme(
        colorScheme = LightColorScheme,
        typography = Typography.typography,
        content = content,
    )
}
