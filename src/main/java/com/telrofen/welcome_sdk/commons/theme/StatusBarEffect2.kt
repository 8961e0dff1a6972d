package com.telrofen.welcome_sdk.commons.theme

import android.app.Activity
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

internal class StatusBarEffect2(private val view: View) : () -> Unit {
    override fun invoke() {
        setStatusBarAppearance()
    }

    private fun setStatusBarAppearance() {
        val window = (view.context as Activity).window
        window.statusBarColor = WelcomeTheme.colors.primary.toArgb()

        val insetsController = WindowCompat.getInsetsController(window, view)
        insetsController.isAppearanceLightStatusBars = false
    }
}
