/*
 * Draws a blurred, offset rectangle behind a composable as a shadow. The modifier uses composed so
 * that each call site gets a factory whose composable builder can remember a paint and a blur
 * filter across recompositions. The draw lambda then fills the node's size, shifted by the
 * offsets.
 */
package com.telrofen.welcome_sdk.ui.composables

import android.graphics.BlurMaskFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.extensions.toPx

/**
 * Zero blur draws a hard-edged copy of the bounds, and the offsets are converted from dp to pixels
 * at draw time.
 */
fun Modifier.shadowCustom(
    color: Color = Color.Black,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 0.dp
) = composed {
    ShadowModifierFactory(shadowRadius = blurRadius, shadowColor = color, offsetX = offsetX, offsetY = offsetY)
        .buildShadowModifier(this)
}

private class ShadowModifierFactory(
    private val shadowRadius: Dp,
    private val shadowColor: Color,
    private val offsetX: Dp,
    private val offsetY: Dp
) {
    @Composable
    fun buildShadowModifier(modifier: Modifier): Modifier {
        // Remembered so that the same paint is reused across recompositions and every draw pass.
        val composePaint = remember { Paint() }

        val density = LocalDensity.current
        val shadowRadiusInPixels = shadowRadius.toPx(density)

        // Rebuilt only when the pixel radius changes, for example after a density change, and null
        // when no blur is wanted.
        val maskFilter = remember(shadowRadiusInPixels) {
            if (shadowRadius != 0.dp) BlurMaskFilter(shadowRadiusInPixels, BlurMaskFilter.Blur.NORMAL) else null
        }

        return modifier.drawBehind {
            drawIntoCanvas { canvas ->
                val paint = composePaint.asFrameworkPaint()
                if (shadowRadius != 0.dp) {
                    paint.maskFilter = maskFilter
                }
                paint.color = shadowColor.toArgb()
                val offsetXInPx = offsetX.toPx()
                val offsetYInPx = offsetY.toPx()
                // Shifts the full bounds by the offsets: with 4dp at density 2 (8px) and a 100x50
                // size, the rectangle spans from 8,8 to 108,58.
                canvas.drawRect(
                    left = offsetXInPx,
                    top = offsetYInPx,
                    right = size.width + offsetXInPx,
                    bottom = size.height + offsetYInPx,
                    paint = composePaint
                )
            }
        }
    }
}
