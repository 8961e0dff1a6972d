package com.telrofen.welcome_sdk.commons.theme

import androidx.annotation.Keep
import androidx.compose.runtime.Immutable

/**
 * Represents the colors used in the light theme of the app.
 *
 * This class extends [IncodeColorScheme] and defines which colors from [IncodeColorPalette]
 * are mapped to the different usage-specific colors in the scheme.
 *
 * This is the light-theme implementation of the color mapping system in the SDK.
 *
 * @property incodeColorPalette The centralized color inventory, providing base color values.
 */
@Keep
@Immutable
data class IncodeColorSchemeLight(
    private val incodeColorPalette: IncodeColorPalette,
) : IncodeColorScheme(
    incodeColorPalette,
    primary = incodeColorPalette.brand500,
    defaultBackground = incodeColorPalette.neutral,
    defaultOutline = incodeColorPalette.black,
    secondary = incodeColorPalette.brand50,
    primaryContainer = incodeColorPalette.brand400,
    onPrimary = incodeColorPalette.brand500,
    onSecondary = incodeColorPalette.brand600,
    onPrimaryContainer = incodeColorPalette.neutral,
    info50 = incodeColorPalette.gray50,
    info100 = incodeColorPalette.gray100,
    info200 = incodeColorPalette.gray200,
    info300 = incodeColorPalette.gray300,
    info500 = incodeColorPalette.gray500,
    info700 = incodeColorPalette.gray700,
    info800 = incodeColorPalette.gray800,
    info900 = incodeColorPalette.gray900,
    error50 = incodeColorPalette.negative50,
    warning50 = incodeColorPalette.warning50,
    success50 = incodeColorPalette.positive50,
    error600 = incodeColorPalette.negative600,
    warning500 = incodeColorPalette.warning500,
    success600 = incodeColorPalette.positive600,
    labelDefaultColor = incodeColorPalette.gray500,
    labelFocusedColor = incodeColorPalette.gray800,
    labelFocusedBrand500 = incodeColorPalette.brand500,
    labelFocusedError600 = incodeColorPalette.negative600,
    labelFocusedWarning500 = incodeColorPalette.warning500,
    labelFocusedSuccess600 = incodeColorPalette.positive600,
    labelDisabledColor = incodeColorPalette.gray100,
    labelErrorColor = incodeColorPalette.gray300,
    labelWarningColor = incodeColorPalette.gray500,
    labelSuccessColor = incodeColorPalette.brand500,
    labelUnfocusedError600 = incodeColorPalette.negative600,
    labelUnfocusedWarning500 = incodeColorPalette.warning500,
    labelUnfocusedSuccess600 = incodeColorPalette.positive600,
    rulerColor = incodeColorPalette.gray800,
    rulerHighlightColor = incodeColorPalette.gray500,
    rulerLowlightColor = incodeColorPalette.gray300,
    slider = incodeColorPalette.neutral,

    primaryProgressSlider = incodeColorPalette.brand500,
    primaryAdditionalProgressSlider = incodeColorPalette.brandSecondary500,
    primaryProgressSliderError600 = incodeColorPalette.negative600,
    primaryProgressSliderWarning500 = incodeColorPalette.warning500,
    primaryProgressSliderSuccess600 = incodeColorPalette.positive600,
)
