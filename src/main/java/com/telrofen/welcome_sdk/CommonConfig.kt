package com.telrofen.welcome_sdk

import androidx.annotation.Keep

/**
 * Settings shared by every flow: close button, exit confirmation, thresholds, language and theme.
 */
@Keep
class CommonConfig private constructor(
    val isShowCloseButton: Boolean,
    val isShowExitConfirmation: Boolean,
    val isShowDelayedOnboardingIntroScreen: Boolean,
    val recognitionThreshold: Float,
    val spoofThreshold: Float,
    val idGlareThreshold: Float,
    val idBlurThreshold: Float,
    val localizationLanguage: String,
    val themeConfiguration: ThemeConfiguration?,
) {

    @Keep
    class Builder {
        private var showCloseButton = false
        private var showExitConfirmation = true
        private var showDelayedOnboardingIntroScreen = false
        private var recognitionThreshold = 0.6f
        private var spoofThreshold = 0.5f
        private var idGlareThreshold = 0.3f
        private var idBlurThreshold = 0.3f
        private var localizationLanguage = ""
        private var themeConfiguration: ThemeConfiguration? = null

        fun setShowCloseButton(show: Boolean) = apply { showCloseButton = show }
        fun setShowExitConfirmation(show: Boolean) = apply { showExitConfirmation = show }
        fun setShowDelayedOnboardingIntroScreen(show: Boolean) = apply { showDelayedOnboardingIntroScreen = show }
        fun setRecognitionThreshold(threshold: Float) = apply { recognitionThreshold = threshold }
        fun setSpoofThreshold(threshold: Float) = apply { spoofThreshold = threshold }
        fun setIdGlareThreshold(threshold: Float) = apply { idGlareThreshold = threshold }
        fun setIdBlurThreshold(threshold: Float) = apply { idBlurThreshold = threshold }
        fun setLocalizationLanguage(language: String?) = apply { localizationLanguage = language.orEmpty() }
        fun setThemeConfiguration(theme: ThemeConfiguration?) = apply { themeConfiguration = theme }

        fun build(): CommonConfig = CommonConfig(
            showCloseButton, showExitConfirmation, showDelayedOnboardingIntroScreen, recognitionThreshold,
            spoofThreshold, idGlareThreshold, idBlurThreshold, localizationLanguage, themeConfiguration
        )
    }
}
