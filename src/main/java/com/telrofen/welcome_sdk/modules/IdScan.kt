package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.IdCategory

/**
 * The ID capture module: which document, which sides, and how capture behaves.
 */
@Keep
class IdScan private constructor(
    val idType: IdType?,
    val idCategory: IdCategory,
    private val scanStep: ScanStep,
    val isShowIdTutorials: Boolean,
    val isShowIdTypeChooser: Boolean,
    val isWaitForTutorials: Boolean,
    val isShowRetakeScreen: Boolean,
    val isStreamFramesEnabled: Boolean,
    val isStreamAudioEnabled: Boolean,
    val isEnabledFrontShownAsBackCheck: Boolean,
    val isEnabledBackShownAsFrontCheck: Boolean,
    val autoCaptureTimeout: Int,
    val autoCaptureNoIdTimeout: Int,
    val captureAttempts: Int,
) : BaseModule(Modules.ID) {

    fun getScanStep(): ScanStep = scanStep

    @Keep
    enum class IdType { ID, PASSPORT }

    @Keep
    enum class ScanStep { FRONT, BACK, BOTH }

    @Keep
    class Builder {
        private var idType: IdType? = null
        private var idCategory: IdCategory = IdCategory.FIRST
        private var scanStep: ScanStep = ScanStep.BOTH
        private var showIdTutorials = true
        private var showIdTypeChooser = true
        private var waitForTutorials = true
        private var showRetakeScreen = true
        private var streamFramesEnabled = false
        private var streamAudioEnabled = false
        private var frontShownAsBackCheck = false
        private var backShownAsFrontCheck = false
        private var autoCaptureTimeout = 16
        private var autoCaptureNoIdTimeout = 0
        private var captureAttempts = 3

        fun setIdType(idType: IdType?) = apply { this.idType = idType }
        fun setIdCategory(idCategory: IdCategory) = apply { this.idCategory = idCategory }
        fun setScanStep(scanStep: ScanStep) = apply { this.scanStep = scanStep }
        fun setShowIdTutorials(show: Boolean) = apply { showIdTutorials = show }
        fun setShowIdTypeChooser(show: Boolean) = apply { showIdTypeChooser = show }
        fun setWaitForTutorials(wait: Boolean) = apply { waitForTutorials = wait }
        fun setShowRetakeScreen(show: Boolean) = apply { showRetakeScreen = show }
        fun setStreamFramesEnabled(enabled: Boolean) = apply { streamFramesEnabled = enabled }
        fun setStreamAudioEnabled(enabled: Boolean) = apply { streamAudioEnabled = enabled }
        fun setEnableFrontShownAsBackCheck(enabled: Boolean) = apply { frontShownAsBackCheck = enabled }
        fun setEnableBackShownAsFrontCheck(enabled: Boolean) = apply { backShownAsFrontCheck = enabled }
        fun setAutoCaptureTimeout(seconds: Int) = apply { autoCaptureTimeout = seconds }
        fun setAutoCaptureNoIdTimeout(seconds: Int) = apply { autoCaptureNoIdTimeout = seconds }
        fun setCaptureAttempts(attempts: Int) = apply { captureAttempts = attempts }

        fun build(): IdScan = IdScan(
            idType, idCategory, scanStep, showIdTutorials, showIdTypeChooser, waitForTutorials,
            showRetakeScreen, streamFramesEnabled, streamAudioEnabled, frontShownAsBackCheck,
            backShownAsFrontCheck, autoCaptureTimeout, autoCaptureNoIdTimeout, captureAttempts
        )
    }
}
