package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Bitmap
import com.telrofen.camera.IncodeCameraSelector
import com.telrofen.welcome_sdk.CameraFacing
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.remote.beans.CaptureMode
import com.telrofen.welcome_sdk.data.remote.beans.SessionPayload
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class ToggleManualCapture(
    private val viewModel: IdCaptureViewModel,
) {

    fun invokeWithScope(scope: CoroutineScope) {
        if (!viewModel.isManualCaptureMode) {
            viewModel.isManualCaptureMode = true
            viewModel.analytics.storeEventValue(
                if (viewModel.documentType == DocumentType.BACK_ID) {
                    Event.SWITCH_TO_MANUAL_CAPTURE_BACK_ID
                } else {
                    Event.SWITCH_TO_MANUAL_CAPTURE_FRONT_ID
                }.value,
            )
            viewModel.analytics.sendSwitchToManualEvent(
                viewModel.documentType,
                viewModel.idScan.idCategory,
                if (viewModel.documentType == DocumentType.PASSPORT) {
                    IdScan.IdType.PASSPORT
                } else {
                    IdScan.IdType.ID
                },
            )
        }
        viewModel.updateUiStateToManualCapture()
    }
}

internal class UpdateAnalyzingModel(
    private val viewModel: IdCaptureViewModel,
    private val scaleRef: Ref.FloatRef,
) : (CaptureUiState) -> (CaptureUiState) {

    // The analyzing model is taken from the view model's current state, not from the given state.
    override operator fun invoke(state: CaptureUiState): CaptureUiState {
        return state.copy(
            analyzingDocumentModel = viewModel.state.value.analyzingDocumentModel?.copy(
                progress = scaleRef.element,
            ),
        )
    }
}

internal class StoreAndUploadCapture(
    private val viewModel: IdCaptureViewModel,
    private val bitmap: Bitmap,
) {

    suspend fun invokeWithScope(scope: CoroutineScope): IdScanResult {
        val injectionDetectionResult = viewModel.performInjectionDetection()
        val metadataBuilder = viewModel.idCaptureRepository.metadataBuilder
        viewModel.incodeCamera.imagePreview.resolutionInfo?.resolution?.run {
            metadataBuilder.resolution = SessionPayload.Resolution(width, height)
        }
        metadataBuilder.facing = if (viewModel.incodeCamera.config.cameraSelector.facing == IncodeCameraSelector.Facing.FRONT) {
            CameraFacing.FRONT
        } else {
            CameraFacing.BACK
        }

        return viewModel.idCaptureRepository.storeAndUpload(
            viewModel.selectedIdType,
            viewModel.documentType,
            if (viewModel.captureResultHolder.isManualCapture) {
                CaptureMode.MANUAL
            } else {
                CaptureMode.AUTO
            },
            this.bitmap,
            injectionDetectionResult,
        )
    }
}
