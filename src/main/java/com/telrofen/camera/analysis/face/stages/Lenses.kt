/*
 * Decides whether to stop the face pipeline because eyeglasses are present. It passes the frame
 * bitmap and the right and left eye landmarks to the wrapper's attribute detection, then aborts
 * with LensesDetected when the result reports eyeglasses and proceeds otherwise.
 */
package com.telrofen.camera.analysis.face.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.face.FaceAnalysisEvent
import com.telrofen.camera.analysis.face.FaceKitWrapper
import com.telrofen.camera.analysis.face.FaceStageInput

/**
 * Aborts the pipeline if user is wearing lenses (eyeglasses detected).
 */
internal class Lenses(private val wrapper: FaceKitWrapper) : FaceStage() {

    override fun FaceStageInput.perform(report: ((String) -> Unit)?): Stage.Result<FaceAnalysisEvent> {
        val faceAttributes = wrapper.detectFaceAttributes(
                bitmap,
                requireLandmarks.rightEye,
                requireLandmarks.leftEye
        )
        // Only the eyeglasses flag of the detected attributes decides the outcome; any other
        // attributes are ignored.
        return if (faceAttributes.eyeglasses) {
            Stage.Result.Abort(FaceAnalysisEvent.LensesDetected)
        } else {
            Stage.Result.Proceed()
        }
    }
}
