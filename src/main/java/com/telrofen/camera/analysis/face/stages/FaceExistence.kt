package com.telrofen.camera.analysis.face.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.face.FaceAnalysisEvent
import com.telrofen.camera.analysis.face.FaceStageInput

/**
 * Aborts the pipeline if no face is detected in the frame.
 */
internal class FaceExistence : FaceStage() {

    /**
     * An empty face list aborts with NoFaceDetected; one or more faces lets the pipeline proceed.
     */
    override fun FaceStageInput.perform(report: ((String) -> Unit)?): Stage.Result<FaceAnalysisEvent> = if (faces.isEmpty()) {
        Stage.Result.Abort(FaceAnalysisEvent.NoFaceDetected)
    } else {
        Stage.Result.Proceed()
    }
}
