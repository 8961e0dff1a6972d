package com.telrofen.welcome_sdk.commons.theme

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.DisplayMode

/** The theme the SDK's screens use: display mode, colors and type. */
@Keep
data class IncodeThemeConfig(
    val displayMode: DisplayMode = DisplayMode.LIGHT,
    val colorPalette: IncodeColorPalette = IncodeColorPalette(),
    val typography: IncodeTypography = IncodeTypography(),
)
