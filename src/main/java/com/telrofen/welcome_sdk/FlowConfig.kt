package com.telrofen.welcome_sdk

import androidx.annotation.Keep
import com.telrofen.welcome_sdk.modules.AES
import com.telrofen.welcome_sdk.modules.AntifraudModule
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.CombinedConsent
import com.telrofen.welcome_sdk.modules.Conference
import com.telrofen.welcome_sdk.modules.CurpValidation
import com.telrofen.welcome_sdk.modules.DocumentScan
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.modules.EKYB
import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.modules.Email
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.GeolocationModule
import com.telrofen.welcome_sdk.modules.GlobalWatchlist
import com.telrofen.welcome_sdk.modules.GovernmentValidation
import com.telrofen.welcome_sdk.modules.IdInfo
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.IncodeWatchlistModule
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.NameCaptureModule
import com.telrofen.welcome_sdk.modules.NfcScan
import com.telrofen.welcome_sdk.modules.OtpModule2
import com.telrofen.welcome_sdk.modules.Phone
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.modules.QrScanModule
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.modules.ShowResultsModule
import com.telrofen.welcome_sdk.modules.Signature
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.modules.VideoSelfie

/**
 * The modules of one onboarding section, in order, and the tag the section reports when done.
 */
@Keep
class FlowConfig private constructor(
    val allModules: List<BaseModule>,
    val flowTag: String?,
    val isAgeAssuranceUXEnabled: Boolean,
    val isScreenRecordingEnabled: Boolean,
    val isScreenRecordingMandatory: Boolean,
) {

    fun contains(module: Modules): Boolean = allModules.any { it.module == module }

    @Keep
    class Builder {
        private val modules = mutableListOf<BaseModule>()
        private var flowTag: String? = null
        private var ageAssuranceUXEnabled = false
        private var screenRecordingEnabled = false
        private var screenRecordingMandatory = false

        private fun add(module: BaseModule) = apply { modules.add(module) }

        fun addID(idScan: IdScan) = add(idScan)
        fun addProcessId(processId: ProcessId) = add(processId)
        fun addSelfieScan(selfieScan: SelfieScan) = add(selfieScan)
        fun addFaceMatch(faceMatch: FaceMatch) = add(faceMatch)
        fun addFaceMatch() = add(FaceMatch.Builder().build())
        fun addSignature(signature: Signature) = add(signature)
        fun addUserConsent(userConsent: UserConsent) = add(userConsent)
        fun addMachineLearningConsent(consent: MachineLearningConsent) = add(consent)
        fun addGeolocation() = add(GeolocationModule())
        fun addQRScan() = add(QrScanModule())
        fun addResults() = add(ShowResultsModule())
        fun addName() = add(NameCaptureModule())
        fun addAntifraud() = add(AntifraudModule())
        fun addCustomWatchlist() = add(IncodeWatchlistModule())
        fun addGlobalWatchlist() = add(GlobalWatchlist())
        fun addEmail(email: Email) = add(email)
        fun addPhone(phone: Phone) = add(phone)
        fun addEKYC(ekyc: EKYC) = add(ekyc)
        fun addEKYB(ekyb: EKYB) = add(ekyb)
        fun addIdInfo(idInfo: IdInfo) = add(idInfo)
        fun addCombinedConsent(consent: CombinedConsent) = add(consent)
        fun addDynamicForms(forms: DynamicForms) = add(forms)
        fun addNfcScan(nfcScan: NfcScan) = add(nfcScan)
        fun addDocumentScan(documentScan: DocumentScan) = add(documentScan)
        fun addAES(aes: AES) = add(aes)
        fun addGovernmentValidation(validation: GovernmentValidation) = add(validation)
        fun addVideoSelfie(videoSelfie: VideoSelfie) = add(videoSelfie)
        fun addConference() = add(Conference.Builder().build())
        fun addCurpValidation() = add(CurpValidation.Builder().build())
        // The captcha step is the OTP module.
        fun addCaptcha() = add(OtpModule2())

        fun contains(module: Modules): Boolean = modules.any { it.module == module }

        fun setFlowTag(flowTag: String?) = apply { this.flowTag = flowTag }
        fun setAgeAssuranceUXEnabled(enabled: Boolean) = apply { ageAssuranceUXEnabled = enabled }

        fun configureScreenRecording(enabled: Boolean, mandatory: Boolean) = apply {
            screenRecordingEnabled = enabled
            screenRecordingMandatory = mandatory
        }

        // Each module checks its place among the others.
        fun build(): FlowConfig {
            val names = modules.map { it.module }
            modules.forEach { it.verifyConfiguration(names) }
            return FlowConfig(
                modules.toList(), flowTag, ageAssuranceUXEnabled, screenRecordingEnabled,
                screenRecordingMandatory
            )
        }
    }
}
