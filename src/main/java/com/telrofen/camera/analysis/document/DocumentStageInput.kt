package com.telrofen.camera.analysis.document

import android.graphics.Bitmap

/** One frame on its way through the document stages, with what the kit read from it. */
class DocumentStageInput(val bitmap: Bitmap, val config: Config, captureInfo: CaptureInfo) {

    class Config(val classificationThreshold: Float = 0.7f)

    var captureInfo: CaptureInfo = captureInfo
        private set

    fun updateCaptureInfo(update: (CaptureInfo) -> CaptureInfo) {
        captureInfo = update(captureInfo)
    }
}
