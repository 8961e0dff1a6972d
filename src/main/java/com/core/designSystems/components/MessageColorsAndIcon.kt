/*
 * Groups the background color, content color and icon value used to style a message.
 */
package com.core.designSystems.components

import androidx.compose.ui.graphics.Color

data class MessageColorsAndIcon(
    val backgroundColor: Color,
    val contentColor: Color,
    val icon: Int
)
