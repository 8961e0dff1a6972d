package com.telrofen.welcome_sdk.ui.id_capture

import androidx.compose.ui.graphics.Color

/** The capture frame's border: one color, or a gradient from [Gradient.startColor] to [Gradient.endColor]. */
sealed class BorderStyle {
    data class Solid(val color: Color) : BorderStyle()
    data class Gradient(val startColor: Color, val endColor: Color) : BorderStyle()
}
