package com.telrofen.camera.commons.utils

import android.graphics.Bitmap
import android.graphics.Color

object BitmapUtils {
    /** True when the mean luminance (0..255) of the bitmap is below [threshold]. */
    fun isTooDark(bitmap: Bitmap, threshold: Float): Boolean {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        if (pixels.isEmpty()) return true
        val mean = pixels.sumOf { 0.299 * Color.red(it) + 0.587 * Color.green(it) + 0.114 * Color.blue(it) } / pixels.size
        return mean < threshold
    }
}
