package com.telrofen.welcome_sdk.ui.camera

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer

/** Makes the SDK's cameras; the capture screens exist only when CameraX is on the class path. */
internal object IncodeCameraProvider {

    fun doesCameraDependencyExist(): Boolean =
        try {
            Class.forName("androidx.camera.lifecycle.ProcessCameraProvider")
            true
        } catch (e: ClassNotFoundException) {
            false
        }

    fun generateIncodeCameraForDocumentCapture(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        analyzer: DocumentAnalyzer?,
    ): IncodeCamera<DocumentAnalysisEvent> =
        IncodeCamera(context, lifecycleOwner, FrameAnalyzerWrapper(analyzer))
}
