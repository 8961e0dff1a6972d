package com.telrofen.camera

import androidx.camera.core.resolutionselector.ResolutionSelector

/** Resolution choices of the capture screens. */
object IncodeCameraConfigurator {
    fun idCapturePreviewResolutionSelector(): ResolutionSelector = ResolutionSelector.Builder().build()

    fun idCaptureAnalysisResolutionSelector(): ResolutionSelector = ResolutionSelector.Builder().build()
}
