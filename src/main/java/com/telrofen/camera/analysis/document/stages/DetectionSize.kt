/*
 * Checks that the longer side of the approximated document rectangle lies within a band scaled
 * from the frame width, aborting with TooSmall or TooLarge outside it. The constraint is read from
 * the supplier on every frame. The computed bounds and size are stored in the capture info whether
 * or not the check passes.
 */
package com.telrofen.camera.analysis.document.stages

import com.telrofen.camera.analysis.Stage
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.camera.analysis.document.DocumentStageInput
import com.telrofen.camera.commons.utils.trimNewline
import kotlin.math.max
import kotlin.math.roundToInt

internal class DetectionSize(
    private val sizeConstraint: () -> DocumentAnalyzer.DocumentSizeConstraint
) : DocumentStage() {

    override fun perform(
        input: DocumentStageInput,
        debugLogger: ((message: String) -> Unit)?
    ) : Stage.Result<DocumentAnalysisEvent> {

        val frameI = input.bitmap
        // isVertical and approximatedRect must already be set; a null throws
        // IllegalArgumentException.
        val isVertical = requireNotNull(input.captureInfo.isVertical)
        val constraint = sizeConstraint()

        val verticalMultiplier = if (isVertical) constraint.verticalMultiplier else 1f

        // With width 1000, horizontal capture, minWidth 0.5 and maxWidth 0.9, the bounds are 500
        // and 900, so a 600×400 rectangle (size 600) passes.
        val minFrameSize = (frameI.width * verticalMultiplier * constraint.minWidth).roundToInt()
        val maxFrameSize = (frameI.width * verticalMultiplier * constraint.maxWidth).roundToInt()

        val rectApp = requireNotNull(input.captureInfo.approximatedRect)
        val rectAppSize = max(rectApp.width(), rectApp.height())

        val abort = when {
            // Both bounds are inclusive, so a size equal to either one passes.
            minFrameSize > rectAppSize -> DocumentAnalysisEvent.NotAligned.TooSmall(
                input.captureInfo
            )
            rectAppSize > maxFrameSize -> DocumentAnalysisEvent.NotAligned.TooLarge(
                input.captureInfo
            )
            else -> null
        }

        debugLogger?.invoke(
            """    Size detection: W: ${rectApp.width()} H: ${rectApp.height()}
                        |$minFrameSize < $rectAppSize < $maxFrameSize -> ${abort?.description ?: "PASSED"}""".trimMargin().trimNewline()
        )

        input.updateCaptureInfo {
            it.copy(
                maxFrameSize = maxFrameSize,
                minFrameSize = minFrameSize,
                rectAppSize = rectAppSize
            )
        }

        return abort?.let { Stage.Result.Abort(it) } ?: Stage.Result.Proceed()
    }
}
