package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import com.telrofen.camera.IncodeCamera
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.utils.AccessibilityAnnouncer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class IdCaptureViewModel
    /**
     * holder and dispatcher have defaults but are followed by parameters without them, so a caller
     * can leave them out only by passing the later arguments by name.
     */
    internal constructor(
    private val repository: IdCaptureRepository,
    private val camera: IncodeCamera,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    private val idType: IdScan.IdType,
    private val scan: IdScan,
    private val activityActionsHandler: ActivityActionsHandler,
    private val audioPermissionHandler: AudioPermissionHandler,
    private val analytics: IdCaptureAnalytics,
    private val holder: CaptureResultHolder = CaptureResultHolder(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val openTokBinder: OpenTokBinder,
    private val logger: IdCaptureFrameLogger,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler,
    private val list: List<*>,
) : ViewModel() {

    // Starts from a default CaptureUiState, so collectors see a value before anything else is set;
    // only this class can write it.
    private val _uiState = MutableStateFlow(CaptureUiState())
    // Read-only view of _uiState. StateFlow drops updates equal to the current value, so
    // re-setting an identical state does not reach collectors.
    internal val uiState: StateFlow<CaptureUiState> = _uiState.asStateFlow()

}
