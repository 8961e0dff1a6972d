package com.telrofen.camera.analysis.face.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.face.FaceAnalysisEvent
import com.telrofen.camera.analysis.face.FaceStageInput

/** A step of the face analysis, run on the frame's [FaceStageInput]. */
abstract class FaceStage : Stage<FaceStageInput, FaceAnalysisEvent> {

    abstract fun FaceStageInput.perform(logMessage: ((String) -> Unit)?): Stage.Result<FaceAnalysisEvent>

    override fun process(input: FaceStageInput, debugLogger: ((String) -> Unit)?) = input.perform(debugLogger)
}
