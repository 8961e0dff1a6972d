/*
 * Shows a horizontally scrolling row of round color swatches for product colors and turns hex
 * color strings into Compose colors. ColorSelector converts each ProductColor's hex code with
 * colorFromHex and marks the item whose index equals selectedColorIndex as selected. A tap only
 * reports that item's index, so the caller keeps the selection state and must pass the new index
 * back in. ColorOption draws each swatch as nested clipped circles whose sizes come from a fixed
 * 40dp outer size.
 */
package com.core.designSystems.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.core.designSystems.themes.Colors
import com.core.designSystems.utils.Dimens
import com.zaltavan.core.domain.useCase.pdp.ProductColor

@Composable
fun ColorSelector(
    colors: List<ProductColor>,
    selectedColorIndex: Int,
    onColorSelected: (Int) -> Unit,
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(Dimens.defaultPadding20),
    ) {
        // If selectedColorIndex is out of range, such as -1, no index matches it and no swatch is
        // drawn as selected.
        itemsIndexed(colors) { index, color ->
            ColorOption(
                color = colorFromHex(color.hexCode),
                selected = index == selectedColorIndex,
                onClick = { onColorSelected(index) },
            )
        }
    }
}

@Composable
private fun ColorOption(
    color: Color,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val ringBorderColor = if (selected) Colors.primary_lead else Colors.carbon75
    val ringBorder = if (selected) 2.dp else 1.dp
    val ringSecondWidthSelected = 3.dp
    val ringBorderColorSelected = Colors.primary_lead
    val ringBorderSelected = 2.dp

    Box(
        modifier = Modifier
            .size(40.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Each inner circle is twice a ring width smaller than its parent, so the parent's
        // background shows around it as a ring of that width.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(ringBorderColor),
            contentAlignment = Alignment.Center,
        ) {
            // Selected: 40 − 2·2 = 36dp white circle. Unselected: 40 − 2·1 = 38dp white circle.
            Box(
                modifier = Modifier
                    .size(40.dp - ringBorder * 2f)
                    .clip(CircleShape)
                    .background(Colors.surfaceWhite),
                contentAlignment = Alignment.Center,
            ) {
                if (selected) {
                    // Selected: 36 − 2·3 = 30dp primary ring, then 30 − 2·2 = 26dp color fill.
                    Box(
                        modifier = Modifier
                            .size(40.dp - ringBorder * 2f - ringSecondWidthSelected * 2f)
                            .clip(CircleShape)
                            .background(ringBorderColorSelected),
                        contentAlignment = Alignment.Center,
                    ) {
                        Box(
                            modifier = Modifier
                                .size(40.dp - ringBorder * 2f - ringSecondWidthSelected * 2f - ringBorderSelected * 2f)
                                .clip(CircleShape)
                                .background(color),
                        )
                    }
                } else {
                    // Unselected: 38 − 2·3 = 32dp color fill, which leaves a 3dp white gap, as in
                    // the selected state.
                    Box(
                        modifier = Modifier
                            .size(40.dp - ringBorder * 2f - ringSecondWidthSelected * 2f)
                            .clip(CircleShape)
                            .background(color),
                    )
                }
            }
        }
    }
}

// RRGGBB gets an opaque alpha; AARRGGBB is used as is.
fun colorFromHex(hex: String): Color {
    val hexColor = hex.removePrefix("#")
    // Parsing runs before the length check, so empty or non-hex input throws NumberFormatException
    // here. Valid hex of any length other than 6 or 8 reaches the else branch.
    val colorInt = hexColor.toLong(16)
    return when (hexColor.length) {
        6 -> {
            Color(colorInt or 0xFF000000)
        }

        8 -> {
            Color(colorInt)
        }

        else -> throw IllegalArgumentException("Invalid hex color: $hex")
    }
}
