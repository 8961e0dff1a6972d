package com.core.designSystems.simpleViews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/**
 * A circle of the given diameter filled with color at the given transparency (0 clear, 1 opaque),
 * with the icon, of iconSize, centred in it.
 */
@Composable
fun TransparentCircularView(
    modifier: Modifier = Modifier,
    diameter: Dp,
    color: Color,
    icon: ImageVector,
    transparency: Float,
    iconSize: Dp
) {
    Box(
        modifier = modifier
            .size(diameter)
            .background(color.copy(alpha = transparency), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(iconSize))
    }
}

/**
 * A circle of the given size filled with color at the given transparency, showing image or, when
 * given, content in its centre; onClick makes it clickable.
 */
@Composable
fun TransparentCircularView(
    modifier: Modifier = Modifier,
    size: Dp,
    color: Color,
    transparency: Float,
    onClick: (() -> Unit)? = null,
    image: ImageVector? = null,
    content: (@Composable () -> Unit)? = null
) {
    Box(
        modifier = modifier
            .size(size)
            .background(color.copy(alpha = transparency), CircleShape)
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier),
        contentAlignment = Alignment.Center
    ) {
        if (content != null) {
            content()
        } else if (image != null) {
            Icon(imageVector = image, contentDescription = null)
        }
    }
}
