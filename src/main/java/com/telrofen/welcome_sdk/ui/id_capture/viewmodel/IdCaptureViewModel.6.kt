package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCameraState
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.OpenTokBinder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.exceptions.PermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.CameraXVideoCapturer
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.AutoCaptureTimeoutHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class IdCaptureViewModel(
    private val repository: IdCaptureRepository,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    internal val idScan: IdScan,
    private val audioPermissionHandler: AudioPermissionHandler,
    internal val analytics: IdCaptureAnalytics,
    internal val openTokBinder: OpenTokBinder,
    private val autoCaptureTimeoutHandler: AutoCaptureTimeoutHandler,
) : ViewModel() {

    val state: StateFlow<CaptureUiState> = _state.asStateFlow()

    private suspend fun startCapture(cameraState: IncodeCameraState.Initialized) {
        withContext(Dispatchers.Main) {
            if (shouldEnableAudioWhileStreamingOrRecording()) {
                if (!audioPermissionHandler.isGranted) {
                    audioPermissionHandler.requestPermission()
                    val audioPermissionState = audioPermissionHandler.state.filter { it != null }.first()
                    if (audioPermissionState == AudioPermissionState.DENIED && repository.isRecordingMandatory) {
                        repository.reportTerminalError(MicrophonePermissionDeniedException())
                        activityActionsHandler.closeScreenAction()
                    }
                }
            }

            when (screenRecordingInitializer.initialize(idScan.isStreamAudioEnabled).first { it != null }) {
                ScreenRecordingInitializer.PermissionResult.DENIED -> {
                    repository.reportTerminalError(PermissionDeniedException())
                    activityActionsHandler.closeScreenAction()
                }
                else -> {
                    val initResult = withContext(dispatcherIo) {
                        openTokBinder.initialize()
                    }
                    if (initResult != OpenTokBinder.InitResult.DISABLED) {
                        val capturer = CameraXVideoCapturer(
                            cameraState,
                            incodeCamera.config.analyzerFormat,
                        )
                        openTokBinder.attachCapturer(capturer, idScan.isStreamAudioEnabled)
                        frameAnalyzerWrapper.setOnFrameCallback { frame -> capturer.onFrame(frame) }
                    }
                }
            }

            if (talkBackUtil.isTalkBackEnabled()) {
                updateUiState { instance -> instance.copy(showVideoCaptureReadyToRecord = true) }
                talkBackUtil.announce(R.string.onboard_sdk_validation_voice_over_back_camera_started)
                delay(2000L)
            }
            updateUiState { instance -> instance.copy(showVideoCaptureReadyToRecord = false) }

            startAutoCaptureExpirationTimer()
            sendAnalyticsEventForFirstClassification()
        }
    }

    private fun startAutoCaptureExpirationTimer() {
        @Suppress("UNCHECKED_CAST")
        autoCaptureTimeoutHandler.startAutoCaptureExpirationTimer(
            invokeDispatch(arrayOf<Any?>(this), 805545940, -805545932, System.identityHashCode(this)) as Flow<Boolean>,
            viewModelScope,
        ) { switchToManualCapture() }
    }

    private fun shouldEnableAudioWhileStreamingOrRecording(): Boolean {
        return (screenRecordingInitializer.isRecordingEnabled() ||
                openTokBinder.isStreamingEnabled()) &&
                idScan.isStreamAudioEnabled
    }
}
