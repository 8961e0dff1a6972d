package com.telrofen.camera.analysis.document

import com.telrofen.camera.commons.utils.Side

/**
 * What the document analyzer reports about a camera frame.
 */
sealed class DocumentAnalysisEvent {

    open val isClassified: Boolean get() = false

    /** Stops the analysis of the current frame; [description] goes to analytics. */
    sealed class AnalysisAbortEvent(val captureInfo: CaptureInfo) : DocumentAnalysisEvent() {
        val description: String get() = javaClass.simpleName
        override val isClassified: Boolean get() = captureInfo.isClassified
    }

    class NoDocumentDetected(captureInfo: CaptureInfo) : AnalysisAbortEvent(captureInfo)
    class Glare(captureInfo: CaptureInfo) : AnalysisAbortEvent(captureInfo)
    class Blur(captureInfo: CaptureInfo) : AnalysisAbortEvent(captureInfo)
    class TooDark(captureInfo: CaptureInfo) : AnalysisAbortEvent(captureInfo)

    sealed class NotAligned(captureInfo: CaptureInfo) : AnalysisAbortEvent(captureInfo) {
        class TooSmall(captureInfo: CaptureInfo) : NotAligned(captureInfo)
        class TooLarge(captureInfo: CaptureInfo) : NotAligned(captureInfo)
        class PartiallyVisible(captureInfo: CaptureInfo) : NotAligned(captureInfo)
    }

    class BoundsDetected(val captureInfo: CaptureInfo) : DocumentAnalysisEvent()
    class IdTypeExtracted(val idType: String?, val side: Side?) : DocumentAnalysisEvent()
    class Orientation(val isVertical: Boolean) : DocumentAnalysisEvent()

    class CaptureCandidateGenerated(val captureInfo: CaptureInfo) : DocumentAnalysisEvent() {
        override val isClassified: Boolean get() = captureInfo.isClassified
    }
}
