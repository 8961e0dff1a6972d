/*
 * Strokes a rounded rectangle that fills the DrawScope, with a solid colour or a two-colour linear
 * gradient depending on the BorderStyle variant. Both variants share one set of stroke-width,
 * inset and size values, so they produce the same geometry.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import com.telrofen.welcome_sdk.ui.id_capture.BorderStyle

/**
 * Draws the rounded border, solid or gradient.
 *
 * The border is inset by half the stroke width so the whole stroke
 * stays inside the drawing area.
 */
private class BorderDrawer(
    private val borderWidth: Dp,
    private val style: BorderStyle,
    private val cornerRadius: Dp,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        drawBorder(scope)
    }

    private fun drawBorder(scope: DrawScope) {
        // The stroke is centred on the path. With a 100x60 px area and a 4 px stroke, the path is
        // 96x56 at (2, 2), so the stroke's outer edge lands exactly on 0 and 100 horizontally.
        val strokeWidthPx = with(scope) { borderWidth.toPx() }
        val insetPx = strokeWidthPx / 2f

        val rectSize = Size(scope.size.width - strokeWidthPx, scope.size.height - strokeWidthPx)
        val topLeft = Offset(insetPx, insetPx)

        when (style) {
            is BorderStyle.Solid -> {
                scope.drawRoundRect(
                    color = style.color,
                    topLeft = topLeft,
                    size = rectSize,
                    cornerRadius = CornerRadius(with(scope) { cornerRadius.toPx() }),
                    style = Stroke(strokeWidthPx)
                )
            }

            is BorderStyle.Gradient -> {
                // The gradient runs from the bottom-left to the top-right of the full scope, not
                // the inset rectangle, so its end colours sit slightly outside the stroke.
                scope.drawRoundRect(
                    brush = Brush.linearGradient(
                        colors = listOf(style.startColor, style.endColor),
                        start = Offset(x = 0f, y = scope.size.height),
                        end = Offset(x = scope.size.width, y = 0f)
                    ),
                    topLeft = topLeft,
                    size = rectSize,
                    cornerRadius = CornerRadius(with(scope) { cornerRadius.toPx() }),
                    style = Stroke(strokeWidthPx)
                )
            }
        }
    }
}
