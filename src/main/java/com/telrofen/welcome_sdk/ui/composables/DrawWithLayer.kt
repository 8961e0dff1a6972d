/*
 * Runs drawing commands inside an offscreen layer of the native canvas, composited back when the
 * block returns.
 */
package com.telrofen.welcome_sdk.ui.composables

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

inline fun DrawScope.drawWithLayer(block: DrawScope.() -> Unit) = with(drawContext.canvas.nativeCanvas) {
    val checkPoint = saveLayer(null, null)
    block()
    restoreToCount(checkPoint)
}
