/*
 * Paints one region of a base bitmap, then draws a region of an overlay bitmap over it using
 * BlendMode.Overlay, with both stretched to the current draw size. The constructor checks the
 * offset and base size, and that size becomes the intrinsic size.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

class OverlayImagePainter(
    private val baseImage: ImageBitmap,
    private val overlayImage: ImageBitmap,
    private val offset: IntOffset = IntOffset.Zero,
    private val baseSize: IntSize = IntSize(baseImage.width, baseImage.height),
    private val overlaySize: IntSize = IntSize(overlayImage.width, overlayImage.height),
) : Painter() {
    /**
     * This is evaluated during construction, so a negative offset or a base size outside the image
     * throws IllegalArgumentException before any drawing happens; for example, a 200x100 base with
     * the default arguments reports 200x100.
     */
    private val clampedSize = clampSize(offset, baseSize)

    override val intrinsicSize: Size
        get() = clampedSize.toSize()

    override fun DrawScope.onDraw(){
        drawImage(
            image = baseImage,
            srcOffset = offset,
            srcSize = baseSize,
            dstSize = IntSize(
                width = size.width.roundToInt(),
                height = size.height.roundToInt()
            )
        )
        // It is drawn second so the overlay blends over the base pixels already painted, and it
        // uses the same offset but its own source size.
        drawImage(
            image = overlayImage,
            srcOffset = offset,
            srcSize = overlaySize,
            dstSize = IntSize(
                width = size.width.roundToInt(),
                height = size.height.roundToInt()
            ),
            blendMode = BlendMode.Overlay
        )
    }

    private fun clampSize(offset: IntOffset, size: IntSize): IntSize {
        require(
            offset.x >= 0
                && offset.y >= 0
                && size.width >= 0
                && size.height >= 0
                && size.width <= baseImage.width
                && size.height <= baseImage.height
        ) {
            ""
        }
        return size
    }
}
