package com.telrofen.camera.analysis

import android.graphics.Bitmap
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The camera's analysis use case: each frame goes to [onFrameCallback], to a waiting bitmap
 * callback and, unless paused, through [frameAnalyzer], whose results come out of [events].
 */
class FrameAnalyzerWrapper<T>(val frameAnalyzer: FrameAnalyzer<T>?) : ImageAnalysis.Analyzer {

    var onFrameCallback: ((ImageProxy) -> Unit)? = null
    private var onBitmapCallback: ((Bitmap) -> Unit)? = null
    @Volatile
    private var paused = false

    private val mutableEvents = MutableSharedFlow<T>(extraBufferCapacity = 1)
    val events: SharedFlow<T> = mutableEvents

    @JvmName("replaceOnFrameCallback")
    fun setOnFrameCallback(callback: ((ImageProxy) -> Unit)?) {
        onFrameCallback = callback
    }

    fun setOnBitmapCallback(callback: ((Bitmap) -> Unit)?) {
        onBitmapCallback = callback
    }

    fun pauseImageProcessing(pause: Boolean) {
        paused = pause
    }

    override fun analyze(image: ImageProxy) {
        image.use {
            onFrameCallback?.invoke(it)
            val bitmap = it.toBitmap()
            onBitmapCallback?.invoke(bitmap)
            processFrame(bitmap)
        }
    }

    /** Runs [frameAnalyzer] over one frame and publishes its event. */
    fun processFrame(bitmap: Bitmap) {
        if (paused) return
        frameAnalyzer?.processBitmap(bitmap)?.let { mutableEvents.tryEmit(it) }
    }
}
