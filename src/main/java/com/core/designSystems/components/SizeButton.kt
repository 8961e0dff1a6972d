package com.core.designSystems.components

import androidx.compose.ui.unit.TextUnit
import com.core.designSystems.utils.Dimens

/**
 * BaseButton sizes, by their text size.
 */
enum class SizeButton(val textSize: TextUnit) {
    LARGE(Dimens.defaultFontSize16)
}
