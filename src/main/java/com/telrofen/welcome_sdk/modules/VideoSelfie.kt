package com.telrofen.welcome_sdk.modules

import androidx.annotation.Keep

/** The video selfie (video onboarding): the recorded checks and the questions asked. */
@Keep
class VideoSelfie private constructor(
    val isShowTutorials: Boolean,
    val selfieMode: SelfieMode,
    val isLivenessEnabled: Boolean,
    val isIdScanEnabled: Boolean,
    val isDocumentScanEnabled: Boolean,
    val isVoiceConsentEnabled: Boolean,
    val isFrontIdComparisonEnabled: Boolean,
    val isFrontIdOcrComparisonEnabled: Boolean,
    val isBackIdComparisonEnabled: Boolean,
    val isBackIdOcrComparisonEnabled: Boolean,
    val isRandomQuestionsEnabled: Boolean,
    val randomQuestionsCount: Int,
    val maxVideoLength: Int,
    val isEyesClosedCheckEnabled: Boolean,
    val isHeadCoverCheckEnabled: Boolean,
    val isLensesCheckEnabled: Boolean,
    val isMaskCheckEnabled: Boolean,
    val isBrightnessCheckEnabled: Boolean,
    val isAssistedOnboardingEnabled: Boolean,
) : BaseModule(Modules.VIDEO_ONBOARDING) {

    /** What the recorded face is matched against. */
    @Keep
    enum class SelfieMode { SELFIE_MATCH, FACE_MATCH }

    @Keep
    class Builder {
        private var showTutorials = false
        private var selfieMode = SelfieMode.SELFIE_MATCH
        private var livenessEnabled = false
        private var idScanEnabled = false
        private var documentScanEnabled = false
        private var voiceConsentEnabled = false
        private var frontIdComparisonEnabled = false
        private var frontIdOcrComparisonEnabled = false
        private var backIdComparisonEnabled = false
        private var backIdOcrComparisonEnabled = false
        private var randomQuestionsEnabled = false
        private var randomQuestionsCount = 0
        private var maxVideoLength = 0
        private var eyesClosedCheckEnabled = false
        private var headCoverCheckEnabled = false
        private var lensesCheckEnabled = false
        private var maskCheckEnabled = false
        private var brightnessCheckEnabled = false
        private var assistedOnboardingEnabled = false

        fun setShowTutorials(show: Boolean) = apply { showTutorials = show }
        fun setSelfieMode(mode: SelfieMode) = apply { selfieMode = mode }
        fun setLivenessEnabled(enabled: Boolean) = apply { livenessEnabled = enabled }
        fun setIdScanEnabled(enabled: Boolean) = apply { idScanEnabled = enabled }
        fun setDocumentScanEnabled(enabled: Boolean) = apply { documentScanEnabled = enabled }
        fun setVoiceConsentEnabled(enabled: Boolean) = apply { voiceConsentEnabled = enabled }
        fun setFrontIdComparisonEnabled(enabled: Boolean) = apply { frontIdComparisonEnabled = enabled }
        fun setFrontIdOcrComparisonEnabled(enabled: Boolean) = apply { frontIdOcrComparisonEnabled = enabled }
        fun setBackIdComparisonEnabled(enabled: Boolean) = apply { backIdComparisonEnabled = enabled }
        fun setBackIdOcrComparisonEnabled(enabled: Boolean) = apply { backIdOcrComparisonEnabled = enabled }
        fun setRandomQuestionsEnabled(enabled: Boolean) = apply { randomQuestionsEnabled = enabled }
        fun setRandomQuestionsCount(count: Int) = apply { randomQuestionsCount = count }
        fun setMaxVideoLength(length: Int) = apply { maxVideoLength = length }
        fun setEyesClosedCheckEnabled(enabled: Boolean) = apply { eyesClosedCheckEnabled = enabled }
        fun setHeadCoverCheckEnabled(enabled: Boolean) = apply { headCoverCheckEnabled = enabled }
        fun setLensesCheckEnabled(enabled: Boolean) = apply { lensesCheckEnabled = enabled }
        fun setMaskCheckEnabled(enabled: Boolean) = apply { maskCheckEnabled = enabled }
        fun setBrightnessCheckEnabled(enabled: Boolean) = apply { brightnessCheckEnabled = enabled }
        fun setAssistedOnboardingEnabled() = apply { assistedOnboardingEnabled = true }

        fun build(): VideoSelfie = VideoSelfie(
            showTutorials, selfieMode, livenessEnabled, idScanEnabled, documentScanEnabled,
            voiceConsentEnabled, frontIdComparisonEnabled, frontIdOcrComparisonEnabled,
            backIdComparisonEnabled, backIdOcrComparisonEnabled, randomQuestionsEnabled,
            randomQuestionsCount, maxVideoLength, eyesClosedCheckEnabled, headCoverCheckEnabled,
            lensesCheckEnabled, maskCheckEnabled, brightnessCheckEnabled, assistedOnboardingEnabled,
        )
    }
}
