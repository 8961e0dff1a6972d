/*
 * Aborts with a glare event when the capture's glare score exceeds the threshold, which is 0.3 by
 * default. A score equal to it proceeds.
 */
package com.telrofen.camera.analysis.document.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentStageInput

internal class Glare(private val threshold: Float = 0.3f) : DocumentStage() {

    override fun perform(
        input: DocumentStageInput,
        debugLogger: ((message: String) -> Unit)?
    ): Stage.Result<DocumentAnalysisEvent> =
        if(requireNotNull(input.captureInfo.glare) > threshold) {
            Stage.Result.Abort(DocumentAnalysisEvent.Glare(input.captureInfo))
        } else {
            Stage.Result.Proceed()
        }
}
