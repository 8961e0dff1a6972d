package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** Composition locals that [IncodeTheme.SetContent] provides. */
internal object ThemeLocals {
    val colorScheme = staticCompositionLocalOf<IncodeColorScheme> { IncodeColorSchemeLight(IncodeColorPalette()) }
    val colorPalette = staticCompositionLocalOf { IncodeColorPalette() }
    val typography = staticCompositionLocalOf {
        TypographyStyles.from(IncodeThemeConfig(), IncodeColorSchemeLight(IncodeColorPalette()))
    }
}
