/*
 * Resolves a light or dark display mode, builds the matching color scheme from the configured
 * palette, and derives typography from the config and that scheme. SetContent publishes scheme,
 * palette and typography through ThemeLocals, styles the status bar as a side effect, and renders
 * content through ThemedContent. The accessor properties and the Colors and Typography objects
 * read those locals back, so they return what the enclosing SetContent provided.
 */
package com.telrofen.welcome_sdk.commons.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import com.telrofen.welcome_sdk.DisplayMode
import com.telrofen.welcome_sdk.IncodeWelcome

object IncodeTheme {
    @Composable
    fun SetContent(
        displayMode: DisplayMode? = null,
        content: @Composable () -> Unit,
    ) {
        // Without an explicit mode, use the configured one; SYSTEM follows the device's dark theme setting
        val configuredTheme = if (IncodeWelcome.isInitialized()) IncodeWelcome.getInstance().incodeThemeConfig else null
        // The explicit argument wins over the configured mode: passing DARK overrides a configured
        // LIGHT, and if both are null the mode falls back to LIGHT below.
        val theme = displayMode ?: configuredTheme?.displayMode
        val effectiveMode = when (theme) {
            null -> DisplayMode.LIGHT
            DisplayMode.SYSTEM -> if (isSystemInDarkTheme()) DisplayMode.DARK else DisplayMode.LIGHT
            else -> theme
        }

        // Without an initialized SDK a default config is used, so the palette and typography still
        // resolve.
        val themeConfig = configuredTheme ?: IncodeThemeConfig()

        val pair = themeConfig.colorPalette
        // SYSTEM has already been resolved above, so every resolved mode other than LIGHT gets the
        // dark scheme.
        val scheme: IncodeColorScheme = if (effectiveMode == DisplayMode.LIGHT) {
            IncodeColorSchemeLight(
                pair,
            )
        } else {
            IncodeColorSchemeDark(
                pair,
            )
        }

        val view = LocalView.current

        // Edit mode is true in layout previews, where the window styling is skipped.
        if (!view.isInEditMode) {
            // SideEffect runs after each successful composition, so the status bar follows scheme
            // changes such as a system dark-mode switch.
            SideEffect(StatusBarEffect(view, scheme))
        }

        // Text styles depend on both the config and the chosen scheme, so light and dark modes can
        // yield different typography.
        val factory = TypographyStyles.from(themeConfig, scheme)

        CompositionLocalProvider(
            ThemeLocals.colorScheme provides scheme,
            ThemeLocals.colorPalette provides themeConfig.colorPalette,
            ThemeLocals.typography provides factory,
            content = { ThemedContent(content).content() },
        )
    }

    @JvmStatic
    @Composable
    fun currentColorScheme(): IncodeColorScheme =
        ThemeLocals.colorScheme.current

    val currentColorScheme: IncodeColorScheme
        @Composable get() = currentColorScheme()

    val currentThemeExtras: TypographyStyles
        @Composable get() = currentThemeExtras()

    /**
     * Same value as currentThemeExtras, exposed under a typography name.
     */
    val typography: TypographyStyles
        @Composable get() = currentThemeExtras()

    /** Button colors of the current scheme. */
    object Colors {
        val button: Color @Composable get() = currentColorScheme().buttonPrimarySurfaceDefault
        val buttonPressed: Color @Composable get() = currentColorScheme().buttonPrimarySurfacePressed
        val buttonDisabled: Color @Composable get() = currentColorScheme().buttonPrimarySurfaceDisabled
        val onPrimary: Color @Composable get() = currentColorScheme().textBodyInvert
        val onDisabled: Color @Composable get() = currentColorScheme().info500
        @Composable fun textPrimary(): Color = currentColorScheme().textBodyPrimary
        @Composable fun textHint(): Color = currentColorScheme().labelDefaultColor
        @Composable fun error(): Color = currentColorScheme().error600
    }

    /** Text styles of the current theme. */
    object Typography {
        val button: TextStyle @Composable get() = currentThemeExtras().button
        @Composable fun body(): TextStyle = currentThemeExtras().body
        @Composable fun label(): TextStyle = currentThemeExtras().labelMedium
    }

    @JvmStatic
    @Composable
    fun currentThemeExtras(): TypographyStyles {
        return ThemeLocals.typography.current
    }

}
