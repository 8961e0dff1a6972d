package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.MachineLearningConsent

/**
 * The settings the server sends for one module of a flow; [com.telrofen.welcome_sdk.data.mapping.FlowConfigMapper]
 * turns them into module builders.
 */
sealed class ModuleData {

    class TextResult(private val text: String?) : ModuleData() {
        fun getText(): String? = text
    }

    object AddressStatement : ModuleData()

    class Phone2(val otpVerificationEnabled: Boolean) : ModuleData()

    class Email2(val otpVerificationEnabled: Boolean) : ModuleData()

    class Conference2(val otpVerificationEnabled: Boolean) : ModuleData()

    class IdScan2(
        val secondIdEnabled: Boolean,
        val streamFramesEnabled: Boolean,
        val showIdTutorials: Boolean,
        val showIdTypeChooser: Boolean,
        val idType: IdScan.IdType?,
        val autoCaptureTimeout: Int,
        val autoCaptureNoIdTimeout: Int,
        val captureAttempts: Int,
    ) : ModuleData() {
        companion object {
            // Reads the capture attempts for the flow mapper.
            @JvmStatic
            fun dispatch(args: Array<Any?>, key: Int, keyNegated: Int, hash: Int): Any? =
                (args[0] as IdScan2).captureAttempts
        }
    }

    class IdInfo2(val editableOcr: Boolean) : ModuleData()

    class SelfieScan2(
        val assistedOnboardingEnabled: Boolean,
        val selfieDeepsightLiveness: Boolean,
        val showTutorials: Boolean,
        val eyesClosedCheckEnabled: Boolean,
        val headCoverCheckEnabled: Boolean,
        val lensesCheckEnabled: Boolean,
        val maskCheckEnabled: Boolean,
        val brightnessCheckEnabled: Boolean,
        val streamFramesEnabled: Boolean,
        val autoCaptureTimeout: Int,
        val captureAttempts: Int,
    ) : ModuleData() {
        companion object {
            // Reads the eyes-closed (980778495) or head-cover check flag for the flow mapper.
            @JvmStatic
            fun dispatch(args: Array<Any?>, key: Int, keyNegated: Int, hash: Int): Any? {
                val bean = args[0] as SelfieScan2
                return if (key == 980778495) bean.eyesClosedCheckEnabled else bean.headCoverCheckEnabled
            }
        }
    }

    class FaceMatch2(
        val matchType: FaceMatch.MatchType,
        val faceMatchAnimationEnabled: Boolean,
    ) : ModuleData()

    class UserConsent2(val title: String?, val content: String?) : ModuleData()

    class CombinedConsent2(val combinedConsentsId: String?) : ModuleData()

    class MachineLearningConsent2(val consentType: MachineLearningConsent.ConsentType) : ModuleData()

    class VideoSelfie2(
        val idScanEnabled: Boolean,
        val frontIdComparisonEnabled: Boolean,
        val frontIdOcrComparisonEnabled: Boolean,
        val backIdComparisonEnabled: Boolean,
        val backIdOcrComparisonEnabled: Boolean,
        val showTutorials: Boolean,
        val faceMatchEnabled: Boolean,
        val questionsCount: Int,
        val livenessEnabled: Boolean,
        val documentScanEnabled: Boolean,
        val voiceConsentEnabled: Boolean,
        val maxVideoLength: Int,
    ) : ModuleData() {
        companion object {
            // Reads the back-ID OCR comparison flag (965531127) or the question count for the flow mapper.
            @JvmStatic
            fun dispatch(args: Array<Any?>, key: Int, keyNegated: Int, hash: Int): Any? {
                val bean = args[0] as VideoSelfie2
                return if (key == 965531127) bean.backIdOcrComparisonEnabled else bean.questionsCount
            }
        }
    }

    class DynamicForms2(val screens: List<Any>) : ModuleData()

    class NfcScan2(
        val showNfcSymbolConfirmationScreen: Boolean,
        val processNfcData: Boolean,
        val showInitialDataConfirmationScreen: Boolean,
    ) : ModuleData()

    class DocumentScan2(val documentType: String) : ModuleData()

    class AesDocument(val uploadDocument: Boolean, val downloadDocument: Boolean) : ModuleData()

    class GovernmentValidation2(val skipAnimation: Boolean) : ModuleData()

    class Ekyb(
        val showBusinessName: Boolean,
        val showAddress: Boolean,
        val showTaxId: Boolean,
    ) : ModuleData()

    class Ekyc(
        val verifyName: Boolean,
        val nameSource: EKYC.DataInputSource,
        val verifyEmail: Boolean,
        val verifyAddress: Boolean,
        val addressSource: EKYC.DataInputSource,
        val verifyPhone: Boolean,
        val verifyTaxId: Boolean,
        val verifyDateOfBirth: Boolean,
        val dateOfBirthSource: EKYC.DataInputSource,
        val verifyNationality: Boolean,
    ) : ModuleData() {
        companion object {
            // Reads the address source (-1227937229) or the nationality check flag for the flow mapper.
            @JvmStatic
            fun dispatch(args: Array<Any?>, key: Int, keyNegated: Int, hash: Int): Any? {
                val bean = args[0] as Ekyc
                return if (key == -1227937229) bean.addressSource else bean.verifyNationality
            }
        }
    }
}
