package com.telrofen.welcome_sdk

import androidx.annotation.Keep

/**
 * How an onboarding session is created or resumed on the server.
 */
@Keep
class SessionConfig private constructor(
    val interviewId: String?,
    val configurationId: String?,
    val validationModuleList: List<OnboardingValidationModule>?,
    val queueName: String?,
    val externalId: String?,
    val externalCustomerId: String?,
    val externalToken: String?,
    val e2eeEncryptionEnabled: Boolean,
) {

    @Keep
    enum class E2eEncryptionAlgorithm { SHA1, SHA256 }

    @Keep
    class Builder {
        private var interviewId: String? = null
        private var configurationId: String? = null
        private var validationModuleList: List<OnboardingValidationModule>? = null
        private var queueName: String? = null
        private var externalId: String? = null
        private var externalCustomerId: String? = null
        private var externalToken: String? = null
        private var e2eeEncryptionEnabled = false

        fun setInterviewId(interviewId: String?) = apply { this.interviewId = interviewId }
        fun setConfigurationId(configurationId: String?) = apply { this.configurationId = configurationId }
        fun setValidationModuleList(modules: List<OnboardingValidationModule>?) =
            apply { validationModuleList = modules }
        fun setQueueName(queueName: String?) = apply { this.queueName = queueName }
        fun setExternalId(externalId: String?) = apply { this.externalId = externalId }
        fun setExternalCustomerId(externalCustomerId: String?) = apply { this.externalCustomerId = externalCustomerId }
        fun setExternalToken(externalToken: String?) = apply { this.externalToken = externalToken }
        fun setE2eeEncryptionEnabled(enabled: Boolean) = apply { e2eeEncryptionEnabled = enabled }

        fun build(): SessionConfig = SessionConfig(
            interviewId, configurationId, validationModuleList, queueName, externalId,
            externalCustomerId, externalToken, e2eeEncryptionEnabled
        )
    }
}
