/*
 * Holds the immutable state of the ID capture screen and the pure functions that move it from step
 * to step, each returning a copy of the current CaptureUiState. Init resets the transient fields
 * and derives documentType and infoModel from a CaptureFrameSpec, and both document switches route
 * through it while keeping the current vertical flag. Capture steps set the manual, flash and
 * analyzing fields, while error steps replace only infoModel.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import androidx.compose.ui.graphics.ImageBitmap
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.data.local.Country
import com.telrofen.welcome_sdk.data.remote.beans.AcceptedDocument
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

internal fun generateInfoModel(
    type: DocumentType,
    hidePhotoHint: Boolean
): InfoModel {
    // FRONT_ID and BACK_ID get their own headers, and every other type, including PASSPORT, falls
    // back to the passport header.
    val titleRes = when (type) {
        DocumentType.FRONT_ID -> R.string.onboard_sdk_id_capture_fill_the_frame_id
        DocumentType.BACK_ID -> R.string.onboard_sdk_id_capture_fill_the_frame_back_id
        else -> R.string.onboard_sdk_id_capture_fill_the_frame_passport
    }

    // A null message leaves the info model with only its header.
    val hintRes =
        if (hidePhotoHint) null else R.string.onboard_sdk_id_capture_hint_photo_will_be_taken

    return InfoModel(
        type = InfoModel.InfoModelType.ID_CAPTURE,
        header = titleRes,
        message = hintRes
    )
}

internal fun generateAcceptedDocumentsUiState(
    id: IdCaptureUploadError.UnacceptableId,
    country: Country?
): AcceptedDocumentsUiState {
    val countryConfigurationUrl = country?.endpoint()
    val countryLabel = country?.label()
    // Entries equal to pendingCollector or encodedChars are dropped, and a null list becomes
    // empty, so acceptedDocuments is never null.
    val acceptedDocuments = id.acceptedDocuments?.filterNot { doc ->
        doc == AcceptedDocument.pendingCollector ||
                doc == AcceptedDocument.encodedChars
    } ?: emptyList()

    return AcceptedDocumentsUiState(
        countryConfigurationUrl = countryConfigurationUrl,
        countryLabel = countryLabel,
        acceptedDocuments = acceptedDocuments
    )
}

/** State of the ID capture screen; the companion builds each step from the current state. */
data class CaptureUiState(
    val documentType: DocumentType = DocumentType.FRONT_ID,
    val captureFrameSpec: CaptureFrameSpec = CaptureFrameSpec.from(DocumentType.FRONT_ID, false),
    val infoModel: InfoModel? = null,
    val bottomButton: BottomButton? = null,
    val showHelpDialog: Boolean = false,
    val showCameraPreview: Boolean = true,
    val showLoader: Boolean = false,
    val showFlash: Boolean = false,
    val isTakingPhotoManually: Boolean = false,
    val showVideoCaptureReadyToRecord: Boolean = false,
    val isAgeAssuranceAllowed: Boolean = false,
    val countdown: Int? = null,
    val analyzingModel: AnalyzingModel? = null,
    val error: Throwable? = null,
) {
    data class CaptureFrameSpec(
        val documentType: DocumentType,
        val vertical: Boolean,
        val multiplier: Float,
    ) {
        companion object {
            /**
             * The multiplier is derived from vertical: from(type, true) gives 0.9f and from(type,
             * false) gives 0.8f, which is what the default state uses.
             */
            fun from(documentType: DocumentType, vertical: Boolean): CaptureFrameSpec =
                CaptureFrameSpec(documentType, vertical, if (vertical) 0.9f else 0.8f)
        }
    }

    data class AnalyzingModel(
        val frame: ImageBitmap?,
        val progress: Int = 0,
        val isReady: Boolean = false,
        val helpDialogShownAndIndependedState: Boolean = false,
    )

    /**
     * A null bottomButton in the state means no button is shown; Init and TakePhotoManually clear
     * it, and CloseHelpScreen sets whatever the caller passes.
     */
    sealed class BottomButton {
        object RETRY : BottomButton()
        object SETTINGS : BottomButton()
        object Loading : BottomButton()
    }

    /**
     * All three functions delegate to processed(), so which one is called makes no difference to
     * the resulting state.
     */
    object Transition {
        fun SuccessfullyProcessedScanFront(state: CaptureUiState) = state.processed()
        fun SuccessfullyProcessedScanBack(state: CaptureUiState) = state.processed()
        fun SuccessfullyProcessedContinue(state: CaptureUiState) = state.processed()
    }

    object Transitions {
        fun ShowTheBackOfYourId(state: CaptureUiState) =
            Init(state, CaptureFrameSpec.from(DocumentType.BACK_ID, state.captureFrameSpec.vertical))
    }

    companion object {
        /**
         * The spec defaults to the current one, so Init(state) re-initialises the same document,
         * and documentType is copied from the spec so the two stay in step; isAgeAssuranceAllowed
         * and showVideoCaptureReadyToRecord are left unchanged.
         */
        fun Init(state: CaptureUiState, captureFrameSpec: CaptureFrameSpec = state.captureFrameSpec) = state.copy(
            documentType = captureFrameSpec.documentType,
            captureFrameSpec = captureFrameSpec,
            infoModel = generateInfoModel(captureFrameSpec.documentType, false),
            bottomButton = null,
            showHelpDialog = false,
            showCameraPreview = true,
            showLoader = false,
            showFlash = false,
            isTakingPhotoManually = false,
            countdown = null,
            analyzingModel = null,
            error = null,
        )

        /**
         * Keeps the current vertical flag, so a vertical frame switched to PASSPORT still gets
         * multiplier 0.9f.
         */
        fun ChangeDocumentType(state: CaptureUiState, documentType: DocumentType) =
            Init(state, CaptureFrameSpec.from(documentType, state.captureFrameSpec.vertical))

        /**
         * photoId is used as the header resource, and the hint message is cleared.
         */
        fun TakingPhoto(state: CaptureUiState, photoId: Int) =
            state.copy(infoModel = InfoModel(InfoModel.InfoModelType.ID_CAPTURE, photoId, null))

        /**
         * Leaves infoModel and analyzingModel untouched; the extension below calls this with
         * showHelpDialog set to false.
         */
        fun TakePhotoManually(state: CaptureUiState, captureFrameSpec: CaptureFrameSpec, showHelpDialog: Boolean) =
            state.copy(
                captureFrameSpec = captureFrameSpec,
                isTakingPhotoManually = true,
                showHelpDialog = showHelpDialog,
                bottomButton = null,
            )

        fun CaptureUiState.TakePhotoManually(captureFrameSpec: CaptureFrameSpec) =
            TakePhotoManually(this, captureFrameSpec, false)

        fun CaptureUiState.TakingPhotoFlash() = copy(showFlash = true)

        /**
         * Turns the flash off and shows the loader; the new AnalyzingModel starts at progress 0
         * and replaces any earlier one.
         */
        fun CaptureUiState.AnalyzingDocument(
            capturedFrame: ImageBitmap,
            isReady: Boolean,
            isAgeAssuranceUXEnabled: Boolean,
        ) = copy(
            showFlash = false,
            showLoader = true,
            isAgeAssuranceAllowed = isAgeAssuranceUXEnabled,
            analyzingModel = AnalyzingModel(frame = capturedFrame, isReady = isReady),
        )

        fun HelpScreen(state: CaptureUiState) = state.copy(showHelpDialog = true)

        fun CloseHelpScreen(state: CaptureUiState, bottomButton: BottomButton?) =
            state.copy(showHelpDialog = false, bottomButton = bottomButton)

        /**
         * Rebuilds the fill-the-frame model for the current documentType; ErrorMisalignedId does
         * the same but always hides the hint.
         */
        fun ErrorFillTheFrame(state: CaptureUiState, hidePhotoHint: Boolean) =
            state.copy(infoModel = generateInfoModel(state.documentType, hidePhotoHint))

        fun ErrorMisalignedId(state: CaptureUiState) =
            state.copy(infoModel = generateInfoModel(state.documentType, true))

        fun ErrorBlurryId(state: CaptureUiState) = state.withError(R.string.onboard_sdk_id_capture_error_blur)

        fun ErrorGlareId(state: CaptureUiState) = state.withError(R.string.onboard_sdk_id_capture_error_glare)

        fun ErrorTooDark(state: CaptureUiState) = state.withError(R.string.onboard_sdk_id_capture_error_shadow)

        /**
         * Replaces the header with the given string resource and drops the hint message.
         */
        private fun CaptureUiState.withError(header: Int) =
            copy(infoModel = InfoModel(InfoModel.InfoModelType.ID_CAPTURE, header, null))

        /**
         * A null analyzingModel stays null, so progress is set to 100 only when analysis was
         * started.
         */
        private fun CaptureUiState.processed() = copy(
            showLoader = false,
            analyzingModel = analyzingModel?.copy(progress = 100),
        )
    }
}
