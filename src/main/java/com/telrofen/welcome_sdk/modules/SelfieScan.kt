package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.CameraFacing

/**
 * The selfie module: which camera, which checks run on the face, and how capture behaves.
 */
@Keep
class SelfieScan private constructor(
    val cameraFacing: CameraFacing,
    val mode: Mode,
    val isShowTutorials: Boolean,
    val isWaitForTutorials: Boolean,
    val isLensesCheckEnabled: Boolean,
    val isMaskCheckEnabled: Boolean,
    val isHeadCoverCheckEnabled: Boolean,
    val isEyesClosedCheckEnabled: Boolean,
    val isBrightnessCheckEnabled: Boolean,
    val brightnessThreshold: Int,
    val livenessDetectionMode: String?,
    val isStreamFramesEnabled: Boolean,
    val isAssistedOnboardingEnabled: Boolean,
    val autoCaptureTimeout: Int,
    val captureAttempts: Int,
) : BaseModule(Modules.SELFIE) {

    @Keep
    enum class Mode { ENROLL, LOGIN }

    @Keep
    enum class FaceAuthMode { SERVER, LOCAL }

    @Keep
    class Builder {
        private var cameraFacing = CameraFacing.FRONT
        private var mode = Mode.ENROLL
        private var showTutorials = true
        private var waitForTutorials = true
        private var lensesCheckEnabled = true
        private var maskCheckEnabled = false
        private var headCoverCheckEnabled = false
        private var eyesClosedCheckEnabled = false
        private var brightnessCheckEnabled = true
        private var brightnessThreshold = 50
        private var livenessDetectionMode: String? = null
        private var streamFramesEnabled = false
        private var assistedOnboardingEnabled = false
        private var autoCaptureTimeout = 16
        private var captureAttempts = 3

        fun setCameraFacing(facing: CameraFacing) = apply { cameraFacing = facing }
        fun setMode(mode: Mode) = apply { this.mode = mode }
        fun setShowTutorials(show: Boolean) = apply { showTutorials = show }
        fun setWaitForTutorials(wait: Boolean) = apply { waitForTutorials = wait }
        fun setLensesCheckEnabled(enabled: Boolean) = apply { lensesCheckEnabled = enabled }
        fun setMaskCheckEnabled(enabled: Boolean) = apply { maskCheckEnabled = enabled }
        fun setHeadCoverCheckEnabled(enabled: Boolean) = apply { headCoverCheckEnabled = enabled }
        fun setEyesClosedCheckEnabled(enabled: Boolean) = apply { eyesClosedCheckEnabled = enabled }
        fun setBrightnessCheckEnabled(enabled: Boolean) = apply { brightnessCheckEnabled = enabled }
        fun setBrightnessThreshold(threshold: Int) = apply { brightnessThreshold = threshold }
        fun setLivenessDetectionMode(mode: String?) = apply { livenessDetectionMode = mode }
        fun setStreamFramesEnabled(enabled: Boolean) = apply { streamFramesEnabled = enabled }
        fun setAssistedOnboardingEnabled() = apply { assistedOnboardingEnabled = true }
        fun setAutoCaptureTimeout(seconds: Int) = apply { autoCaptureTimeout = seconds }
        fun setCaptureAttempts(attempts: Int) = apply { captureAttempts = attempts }

        fun build(): SelfieScan = SelfieScan(
            cameraFacing, mode, showTutorials, waitForTutorials, lensesCheckEnabled, maskCheckEnabled,
            headCoverCheckEnabled, eyesClosedCheckEnabled, brightnessCheckEnabled, brightnessThreshold,
            livenessDetectionMode, streamFramesEnabled, assistedOnboardingEnabled, autoCaptureTimeout,
            captureAttempts
        )
    }
}
