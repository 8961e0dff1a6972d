/*
 * Applies the scheme to the host window when run as the SideEffect lambda, coloring the status bar
 * with surfacePrimary500 and always requesting light icons.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.app.Activity
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

internal class StatusBarEffect(
    private val view: View,
    private val scheme: IncodeColorScheme,
) : () -> Unit {

    override fun invoke() {
        applyStatusBarStyle()
    }

    private fun applyStatusBarStyle() {
        // The cast requires the view's context to be an Activity itself; any other context type
        // throws here.
        val window = (view.context as Activity).window
        window.statusBarColor = scheme.surfacePrimary500.toArgb()
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
    }
}
