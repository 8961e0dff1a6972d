package com.telrofen.camera.analysis.document

import android.graphics.Bitmap
import android.graphics.PointF
import com.telrofen.camera.analysis.FrameAnalyzer
import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.document.stages.Classification
import com.telrofen.camera.analysis.document.stages.DetectionSize
import com.telrofen.camera.analysis.document.stages.Glare
import com.telrofen.camera.commons.utils.PointListToRectApproximator
import com.telrofen.camera.commons.utils.getDocumentSide
import com.telrofen.recogkitandroid.IdCaptureKitAndroid

/**
 * Reads each frame with the ID capture kit and runs the document stages over it: the first stage
 * that stops the frame gives the event, a frame that passes them all is a capture candidate.
 */
class DocumentAnalyzer(
    private val documentKit: DocumentKitWrapper,
    private val docLiveness: Boolean,
    private val config: DocumentStageInput.Config = DocumentStageInput.Config(),
) : FrameAnalyzer<DocumentAnalysisEvent> {

    /** Smallest and largest document width, as parts of the frame width. */
    class DocumentSizeConstraint(val minWidth: Float, val maxWidth: Float, val verticalMultiplier: Float)

    var sizeConstraint = DocumentSizeConstraint(0.5f, 1f, 1.5f)

    var debugLogger: ((String) -> Unit)? = null

    private val stages = listOf(Classification(), DetectionSize { sizeConstraint }, Glare())

    override fun processBitmap(bitmap: Bitmap): DocumentAnalysisEvent {
        val result = documentKit.detectId(bitmap)
        val points = result.quad.toList()
        val rect = if (points.isEmpty()) null else PointListToRectApproximator().getApproximatedRect(points)
        val input = DocumentStageInput(
            bitmap,
            config,
            CaptureInfo(
                side = result.getDocumentSide(),
                isVertical = rect?.let { it.height() > it.width() } ?: false,
                cls = result.cls,
                glare = result.glare,
                quad = points.map { PointF(it) },
                approximatedRect = rect,
            ),
        )
        for (stage in stages) {
            val stageResult = stage.process(input, debugLogger)
            if (stageResult is Stage.Result.Abort) return stageResult.event
        }
        return DocumentAnalysisEvent.CaptureCandidateGenerated(input.captureInfo)
    }

    companion object {
        /** The analyzer, or null when there is no capture kit. */
        fun initOrNull(captureKit: IdCaptureKitAndroid?, docLiveness: Boolean): DocumentAnalyzer? =
            captureKit?.let { DocumentAnalyzer(DocumentKitWrapper(it), docLiveness) }
    }
}
