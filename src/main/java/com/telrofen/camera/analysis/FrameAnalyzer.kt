package com.telrofen.camera.analysis

import android.graphics.Bitmap

/** Analyses one frame and reports what it found, or null. */
interface FrameAnalyzer<T> {
    fun processBitmap(bitmap: Bitmap): T?
}
