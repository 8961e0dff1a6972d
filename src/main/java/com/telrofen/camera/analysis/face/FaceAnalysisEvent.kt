package com.telrofen.camera.analysis.face

import android.graphics.Bitmap

/** What the face analyzer reports about a camera frame. */
sealed class FaceAnalysisEvent {
    object NoFaceDetected : FaceAnalysisEvent()
    object NoLandmarksDetected : FaceAnalysisEvent()
    object TooDark : FaceAnalysisEvent()
    object FaceTooClose : FaceAnalysisEvent()
    object FaceTooFar : FaceAnalysisEvent()
    object LensesDetected : FaceAnalysisEvent()

    sealed class FaceRotated : FaceAnalysisEvent() {
        object Left : FaceRotated()
        object Right : FaceRotated()
    }

    sealed class FaceTilted : FaceAnalysisEvent() {
        object Left : FaceTilted()
        object Right : FaceTilted()
    }

    class Crop(val bitmap: Bitmap) : FaceAnalysisEvent()
    class Template(val template: FloatArray) : FaceAnalysisEvent()
}
