/*
 * Draws a horizontal 1dp Material3 divider in the surface50 color; callers size or position it
 * only through the modifier.
 */
package com.core.designSystems.components

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.core.designSystems.themes.Colors

@Composable
fun LineDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        thickness = 1.dp,
        color = Colors.surface50
    )
}
