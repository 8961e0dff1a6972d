package com.telrofen.welcome_sdk.commons.theme

import androidx.annotation.Keep
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** Usage colors of the SDK's screens, mapped from an [IncodeColorPalette] by the light and dark schemes. */
@Keep
@Immutable
open class IncodeColorScheme(
    colorPalette: IncodeColorPalette,
    val primary: Color,
    val defaultBackground: Color,
    val defaultOutline: Color,
    val secondary: Color,
    val primaryContainer: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val onPrimaryContainer: Color,
    val info50: Color,
    val info100: Color,
    val info200: Color,
    val info300: Color,
    val info500: Color,
    val info700: Color,
    val info800: Color,
    val info900: Color,
    val error50: Color,
    val warning50: Color,
    val success50: Color,
    val error600: Color,
    val warning500: Color,
    val success600: Color,
    val labelDefaultColor: Color,
    val labelFocusedColor: Color,
    val labelFocusedBrand500: Color,
    val labelFocusedError600: Color,
    val labelFocusedWarning500: Color,
    val labelFocusedSuccess600: Color,
    val labelDisabledColor: Color,
    val labelErrorColor: Color,
    val labelWarningColor: Color,
    val labelSuccessColor: Color,
    val labelUnfocusedError600: Color,
    val labelUnfocusedWarning500: Color,
    val labelUnfocusedSuccess600: Color,
    val rulerColor: Color,
    val rulerHighlightColor: Color,
    val rulerLowlightColor: Color,
    val slider: Color,
    val primaryProgressSlider: Color,
    val primaryAdditionalProgressSlider: Color,
    val primaryProgressSliderError600: Color,
    val primaryProgressSliderWarning500: Color,
    val primaryProgressSliderSuccess600: Color,
) {
    val textBodyPrimary: Color get() = info900
    val textBodySecondary: Color get() = info700
    val textBodyInvert: Color get() = defaultBackground
    val textBrandAccent: Color get() = primary
    val linkTextDefault: Color get() = primary
    val surfacePrimary500: Color get() = primary
    val surfaceSecondary50: Color get() = secondary
    val surfaceNeutralLight: Color get() = defaultBackground
    val surfaceNeutralDark: Color get() = info900
    val borderPrimary: Color get() = info200
    val iconWarning: Color get() = warning500
    val buttonPrimarySurfaceDefault: Color get() = primary
    val buttonPrimarySurfacePressed: Color get() = onSecondary
    val buttonPrimarySurfaceDisabled: Color get() = info100

    fun toMaterial(): ColorScheme = lightColorScheme(
        primary = primary,
        secondary = secondary,
        background = defaultBackground,
        surface = defaultBackground,
        error = error600,
    )
}
