/*
 * Gates analysis on the capture's classification score. A score below the configured threshold
 * aborts with a partially-visible or no-document event. Otherwise the capture is marked classified
 * and analysis proceeds.
 */
package com.telrofen.camera.analysis.document.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentStageInput

internal class Classification : DocumentStage() {

    override fun perform(
        input: DocumentStageInput,
        debugLogger: ((message: String) -> Unit)?
    ) : Stage.Result<DocumentAnalysisEvent> {

        // cls must already be set, since a null makes requireNotNull throw
        // IllegalArgumentException. A score equal to the threshold passes.
        return if (requireNotNull(input.captureInfo.cls) < input.config.classificationThreshold) {

            debugLogger?.invoke(
                "    ID not classified -> CLS=${input.captureInfo.cls} QUAD=${input.captureInfo.quad?.size}"
            )

            // With threshold 0.8, cls 0.7 gives PartiallyVisible and cls 0.5 gives
            // NoDocumentDetected. A threshold at or below 0.6 never reaches PartiallyVisible.
            if (requireNotNull(input.captureInfo.cls) > 0.6f) {
                Stage.Result.Abort(
                    DocumentAnalysisEvent.NotAligned.PartiallyVisible(
                        input.captureInfo
                    )
                )
            } else {
                Stage.Result.Abort(DocumentAnalysisEvent.NoDocumentDetected(input.captureInfo))
            }
        } else {
            input.updateCaptureInfo {
                it.copy(isClassified = true)
            }
            Stage.Result.Proceed()
        }
    }

    companion object
}
