package com.telrofen.camera.analysis.document.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentStageInput

/** A step of the document analysis, run on the frame's [DocumentStageInput]. */
internal abstract class DocumentStage : Stage<DocumentStageInput, DocumentAnalysisEvent> {

    abstract fun perform(
        input: DocumentStageInput,
        debugLogger: ((message: String) -> Unit)?
    ): Stage.Result<DocumentAnalysisEvent>

    override fun process(input: DocumentStageInput, debugLogger: ((String) -> Unit)?) = perform(input, debugLogger)
}
