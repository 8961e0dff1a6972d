package com.core.designSystems.components

import androidx.compose.ui.graphics.Color
import com.core.designSystems.themes.Colors

/**
 * BaseButton styles: PRIMARY is filled, SECONDARY is outlined (BaseButton adds its border). Each
 * carries its default colors, enabled and disabled.
 */
enum class TypeButton(
    val backgroundColor: Color,
    val textColor: Color,
    val disabledBackgroundColor: Color,
    val disabledTextColor: Color,
    val underlined: Boolean = false
) {
    PRIMARY(Colors.primary500, Colors.carbonWhite, Colors.carbon50, Colors.carbon300),
    SECONDARY(Colors.surfaceWhite, Colors.primary500, Colors.surfaceWhite, Colors.carbon300)
}
