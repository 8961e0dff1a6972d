package com.telrofen.camera.analysis.face.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.face.FaceAnalysisEvent
import com.telrofen.camera.analysis.face.FaceStageInput

/**
 * Aborts the pipeline if no landmarks are detected.
 */
internal class LandmarksExistence : FaceStage() {

    override fun FaceStageInput.perform(report: ((String) -> Unit)?): Stage.Result<FaceAnalysisEvent> {
        // Null landmarks, or landmarks without recognition landmarks, abort with NoLandmarksDetected;
        // otherwise the stage proceeds.
        val landmarks = this.landmarks ?: return Stage.Result.Abort(FaceAnalysisEvent.NoLandmarksDetected)
        if (!landmarks.recognitionLandmarksDetected()) return Stage.Result.Abort(FaceAnalysisEvent.NoLandmarksDetected)
        return Stage.Result.Proceed()
    }
}
