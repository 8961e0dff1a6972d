package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.IncodeCameraConfigurator
import com.telrofen.camera.IncodeCameraSelector
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.utils.AccessibilityAnnouncer
import com.telrofen.welcome_sdk.data.local.Country
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class IdCaptureViewModel(
    private val idCaptureRepository: IdCaptureRepository,
    val camera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    private val idType: IdScan.IdType,
    private val idScan: IdScan,
    val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    val analytics: IdCaptureAnalytics,
    val captureResultHolder: CaptureResultHolder,
    private val dispatcher: CoroutineDispatcher,
    val openTokBinder: OpenTokBinder,
    val frameLogger: IdCaptureFrameLogger,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler,
    private val countryList: List<Country>,
) : ViewModel() {

    private val frameAnalyzer: FrameAnalyzerWrapper<DocumentAnalysisEvent> =
        camera.frameAnalyzerWrapper

    private var documentType: DocumentType = when {
        idType == IdScan.IdType.PASSPORT -> DocumentType.PASSPORT
        idScan.scanStep == IdScan.ScanStep.BOTH || idScan.scanStep == IdScan.ScanStep.FRONT -> DocumentType.FRONT_ID
        else -> DocumentType.BACK_ID
    }

    private val mutableUiState: MutableStateFlow<CaptureUiState> = MutableStateFlow(
        CaptureUiState.Loading(
            CaptureUiState(),
            CaptureUiState.CaptureFrameSpec.from(documentType, false)
        )
    )
    val uiState: StateFlow<CaptureUiState> = mutableUiState

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable: Throwable ->
        reportError(throwable)
    }

    init {
        camera.startCamera(
            IncodeCamera.Config(
                IncodeCameraSelector(IncodeCameraSelector.Facing.BACK),
                IncodeCameraConfigurator.idCapturePreviewResolutionSelector(),
                IncodeCameraConfigurator.idCaptureAnalysisResolutionSelector()
            )
        )
        val builder = StringBuilder(38)
        val key = (KeyEvent.getMaxKeyCode() shr 16) + 53849
        val os = arrayOfNulls<Any>(1)
        buildString("", key, os)
        Timber.d(builder.append((os[0] as String).intern()).append(documentType).toString())
        viewModelScope.launch {
            try {
                idCaptureRepository.checkDeviceSafetyInCaptureOnlyMode()
            } catch (e: Exception) {
                idCaptureRepository.reportTerminalError(e)
                activityActionsHandler.closeScreenAction()
            }
        }
        if (idCaptureRepository.shouldPublishDummyResultInTestMode()) {
            viewModelScope.launch {
                delay(2000)
                idCaptureRepository.publishDummyResult()
                activityActionsHandler.closeScreenAction()
            }
        } else {
            // Indirect calls resolved by the key arguments
            invokeDispatch(arrayOf<Any?>(this), 1339045327, -1339045327, System.identityHashCode(this))
            restartCollection()
            startUiStateReset()
            invokeDispatch(arrayOf<Any?>(this), -872837519, 872837524, System.identityHashCode(this))
        }
    }

    companion object
}
