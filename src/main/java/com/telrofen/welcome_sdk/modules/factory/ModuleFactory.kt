/*
 * Turns one parsed server module description into a configured SDK module object, or null.
 * createModule reads the module name once and compares it with the name of each Modules constant
 * in a fixed if-else chain. On a match it either calls a private build helper or builds a default
 * instance directly. Helpers that take the request read its optional settings once, copy chosen
 * values onto a fresh builder only when settings are present, and then call build(). The object
 * keeps no state between calls, so calls may come in any order.
 */
package com.telrofen.welcome_sdk.modules.factory

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.remote.beans.IdCategoryLevel
import com.telrofen.welcome_sdk.data.remote.beans.JsonResponseParser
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
import com.telrofen.welcome_sdk.modules.Phone
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.modules.Signature
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

object ModuleFactory {

    /**
     * Lets Java callers write ModuleFactory.createModule(...) directly instead of going through
     * ModuleFactory.INSTANCE.
     */
    @JvmStatic
    fun createModule(moduleRequest: JsonResponseParser): BaseModule? {
        // Kotlin == on strings is an exact, case-sensitive equals against each enum constant's
        // declared name, so a name that differs only in case matches no branch and falls through
        // to null.
        val moduleName = moduleRequest.getModuleInfo().getName()

        // Consent Module
        if (moduleName == Modules.COMBINED_CONSENT.name) {
            return buildCombinedConsentModule(moduleRequest)
        } else if (moduleName == Modules.USER_CONSENT.name) {
            return buildUserConsentModule(moduleRequest)
        } else if (moduleName == Modules.ML_CONSENT.name) {
            return buildMlConsent(moduleRequest)
        }

        // User input
        else if (moduleName == Modules.NAME_CAPTURE.name) {
            // These modules are built without reading settings, so any settings sent for them have
            // no effect here.
            return NameCaptureModule()
        } else if (moduleName == Modules.PHONE.name) {
            return buildPhone(moduleRequest)
        } else if (moduleName == Modules.EMAIL.name) {
            return buildEmail(moduleRequest)

            // ID data capture
        } else if (moduleName == Modules.ID_CAPTURE.name) {
            return buildIdCapture(moduleRequest)
        } else if (moduleName == Modules.ID.name) {
            return buildId(moduleRequest)
        } else if (moduleName == Modules.NFC_SCAN.name) {
            return buildNfcScan(moduleRequest)

            // Biometrics
        } else if (moduleName == Modules.SELFIE.name) {
            return buildSelfie(moduleRequest)
        } else if (moduleName == Modules.FACE_MATCH.name) {
            return buildFaceMatch(moduleRequest)

            // Additional features
        } else if (moduleName == Modules.GEOLOCATION.name) {
            return GeolocationModule()
        } else if (moduleName == Modules.INCODE_WATCHLIST.name) {
            return IncodeWatchlistModule()
        } else if (moduleName == Modules.WATCHLIST.name) {
            return GlobalWatchlist()
        }

        // Document
        else if (moduleName == Modules.DOCUMENT_CAPTURE.name) {
            // DOCUMENT_CAPTURE and ADDRESS both yield a DocumentScan. The two differ only in the
            // DocumentType their helper sets.
            return buildDocumentScan()
        } else if (moduleName == Modules.ADDRESS.name) {
            return buildAddressDocument()
        }

        // E-Signature
        else if (moduleName == Modules.AE_SIGNATURE.name) {
            return buildAesSignature(moduleRequest)
        } else if (moduleName == Modules.SIGNATURE.name) {
            // Signature, CurpValidation and Conference come from bare builders, so server settings
            // for them are not applied.
            return Signature.Builder().build()
        }

        // ID Validation
        else if (moduleName == Modules.CURP_VALIDATION.name) {
            return CurpValidation.Builder().build()
        } else if (moduleName == Modules.ID_OCR.name) {
            return buildIdOcr(moduleRequest)
        } else if (moduleName == Modules.GOVT_VALIDATION.name ||
            moduleName == Modules.GOVT_VALIDATION_PROVISIONING.name
        ) {
            return buildGovtValidation(moduleRequest)
        }

        // Anti-Fraud
        else if (moduleName == Modules.ANTIFRAUD.name) {
            return AntifraudModule()
        }

        // Business EKYB
        else if (moduleName == Modules.EKYB.name) {
            return buildEkyb(moduleRequest)
        } else if (moduleName == Modules.EXTERNAL_VERIFICATION.name) {
            // The EXTERNAL_VERIFICATION name produces an EKYC module.
            return buildExternalVerification(moduleRequest)
        }

        // Conference
        else if (moduleName == Modules.CONFERENCE.name) {
            return Conference.Builder().build()
        }

        // Video Onboarding
        else if (moduleName == Modules.VIDEO_ONBOARDING.name) {
            return buildVideoOnboarding(moduleRequest)
        }

        // Dynamic Forms
        else if (moduleName == Modules.DYNAMIC_FORMS.name) {
            return buildDynamicForms(moduleRequest)
        }

        // A name that matches no constant ends up here. Callers must handle null rather than
        // expect a default module.
        return null
    }

    /**
     * With null settings this returns a CombinedConsent whose combined consents id was never set
     * on the builder.
     */
    private fun buildCombinedConsentModule(moduleRequest: JsonResponseParser): CombinedConsent {
        val consentRequest = moduleRequest.getSettings()
        val builder = CombinedConsent.Builder()
        consentRequest?.let {
            builder.setCombinedConsentsId(it.getCombinedConsentsId())
        }
        return builder.build()
    }

    /**
     * Title and content are copied together. With null settings neither setter runs and the
     * builder's defaults stand.
     */
    private fun buildUserConsentModule(moduleRequest: JsonResponseParser): UserConsent {
        val consentRequest = moduleRequest.getSettings()
        val builder = UserConsent.Builder()
        consentRequest?.let {
            builder.setTitle(it.getTitle())
            builder.setContent(it.getContent())
        }
        return builder.build()
    }

    private fun buildMlConsent(moduleRequest: JsonResponseParser): MachineLearningConsent {
        val consentRequest = moduleRequest.getSettings()
        val builder = MachineLearningConsent.Builder()
        consentRequest?.let {
            builder.setConsentType(it.getConsentType())
        }
        return builder.build()
    }

    /**
     * Phone and Email read the same getOtpVerificationEnabled accessor, so one settings value
     * drives OTP for whichever of the two modules is being built.
     */
    private fun buildPhone(moduleRequest: JsonResponseParser): Phone {
        val moduleSettings = moduleRequest.getSettings()
        val builder = Phone.Builder()
        moduleSettings?.let { builder.setOtpVerificationEnabled(it.getOtpVerificationEnabled()) }
        return builder.build()
    }

    private fun buildEmail(moduleRequest: JsonResponseParser): Email {
        val moduleSettings = moduleRequest.getSettings()
        val builder = Email.Builder()
        moduleSettings?.let { builder.setOtpVerificationEnabled(it.getOtpVerificationEnabled()) }
        return builder.build()
    }

    private fun buildIdCapture(moduleRequest: JsonResponseParser): IdScan {
        val moduleSettings = moduleRequest.getSettings()
        val builder = IdScan.Builder()
        moduleSettings?.let {
            // ID and selfie read separately prefixed accessors (IdStreamFramesEnabled here,
            // SelfieStreamFramesEnabled in buildSelfie), so the two modules can be configured
            // independently.
            builder.setStreamFramesEnabled(it.getIdStreamFramesEnabled())
            builder.setShowIdTutorials(it.getShowIdTutorials())
            builder.setShowIdTypeChooser(it.getShowIdTypeChooser())
            // The two flags become one type via idTypeFor. For example, idOnly=true and
            // passportOnly=false gives ID, while both true or both false gives null, which is then
            // passed to setIdType.
            builder.setIdType(
                idTypeFor(
                    it.getIdOnly(),
                    it.getPassportOnly()
                )
            )
            builder.setAutoCaptureTimeout(it.getIdAutoCaptureTimeout())
            builder.setAutoCaptureNoIdTimeout(it.getAutoCaptureNoIdTimeout())
            builder.setCaptureAttempts(it.getIdCaptureAttempts())
            // The category is raised to SECOND only when the level equals
            // IdCategoryLevel.encodedChars. Otherwise setIdCategory is never called and the
            // builder keeps its own value. buildId, buildFaceMatch and buildIdOcr apply the same
            // rule.
            if (it.getIdCategoryLevel() == IdCategoryLevel.encodedChars) {
                builder.setIdCategory(IdCategory.SECOND)
            }
        }
        return builder.build()
    }

    // Returns null when both or neither of the flags are set.
    private fun idTypeFor(id: Boolean, passport: Boolean): IdScan.IdType? {
        return when {
            // This check must come before the single-flag branches. Otherwise id=true,
            // passport=true would hit the id branch and return ID instead of null.
            id && passport -> null
            id -> IdScan.IdType.ID
            passport -> IdScan.IdType.PASSPORT
            else -> null
        }
    }

    /**
     * ProcessId takes only the ID category from settings. Every other setting is ignored.
     */
    private fun buildId(moduleRequest: JsonResponseParser): ProcessId {
        val moduleSettings = moduleRequest.getSettings()
        val builder = ProcessId.Builder()
        moduleSettings?.let {
            if (it.getIdCategoryLevel() == IdCategoryLevel.encodedChars) {
                builder.setIdCategory(IdCategory.SECOND)
            }
        }
        return builder.build()
    }

    private fun buildNfcScan(moduleRequest: JsonResponseParser): NfcScan {
        val moduleSettings = moduleRequest.getSettings()
        val builder = NfcScan.Builder()
        moduleSettings?.let {
            // All three NFC flags are copied without any check, so each takes whatever value the
            // settings hold.
            builder.setProcessNfcData(it.getProcessNfcData())
            builder.setShowNfcSymbolConfirmationScreen(it.getShowNfcSymbolConfirmationScreen())
            builder.setShowInitialDataConfirmationScreen(it.getShowInitialDataConfirmationScreen())
        }
        return builder.build()
    }

    private fun buildSelfie(moduleRequest: JsonResponseParser): SelfieScan {
        val moduleSettings = moduleRequest.getSettings()
        val builder = SelfieScan.Builder()
        moduleSettings?.let {
            builder.setShowTutorials(it.getSelfieShowTutorials())
            builder.setLensesCheckEnabled(it.getLensesCheckEnabled())
            builder.setMaskCheckEnabled(it.getMaskCheckEnabled())
            builder.setStreamFramesEnabled(it.getSelfieStreamFramesEnabled())
            builder.setAutoCaptureTimeout(it.getSelfieAutoCaptureTimeout())
            builder.setCaptureAttempts(it.getSelfieCaptureAttempts())
            // The setter takes no argument and can only switch the feature on. A false setting
            // skips the call and leaves the builder's default.
            if (it.getAssistedOnboardingEnabled()) {
                builder.setAssistedOnboardingEnabled()
            }
        }
        return builder.build()
    }

    private fun buildFaceMatch(moduleRequest: JsonResponseParser): FaceMatch {
        val moduleSettings = moduleRequest.getSettings()
        val builder = FaceMatch.Builder()
        moduleSettings?.let {
            // Match type is forwarded unchanged. Only the ID category below is conditional.
            builder.setMatchType(it.getMatchType())
            builder.setFaceMatchAnimationEnabled(it.getFaceMatchAnimationEnabled())
            if (it.getIdCategoryLevel() == IdCategoryLevel.encodedChars) {
                builder.setIdCategory(IdCategory.SECOND)
            }
        }
        return builder.build()
    }

    /**
     * No request is taken, so the document type is fixed at OTHER_DOCUMENT_1 regardless of
     * settings.
     */
    private fun buildDocumentScan(): DocumentScan {
        val builder = DocumentScan.Builder()
        builder.setDocumentType(DocumentType.OTHER_DOCUMENT_1)
        return builder.build()
    }

    /**
     * Same builder as buildDocumentScan, but with ADDRESS_STATEMENT as the document type.
     */
    private fun buildAddressDocument(): DocumentScan {
        val builder = DocumentScan.Builder()
        builder.setDocumentType(DocumentType.ADDRESS_STATEMENT)
        return builder.build()
    }

    private fun buildAesSignature(moduleRequest: JsonResponseParser): AES {
        val moduleSettings = moduleRequest.getSettings()
        val builder = AES.Builder()
        moduleSettings?.let {
            // The download and upload values are copied as a pair, and only when settings exist.
            builder.setDownloadDocument(it.getDownloadDocument())
            builder.setUploadDocument(it.getUploadDocument())
        }
        return builder.build()
    }

    private fun buildIdOcr(moduleRequest: JsonResponseParser): IdInfo {
        val moduleSettings = moduleRequest.getSettings()
        val builder = IdInfo.Builder()
        moduleSettings?.let {
            // The editable OCR value is always copied when settings exist, while the category
            // follows the encodedChars rule.
            builder.setEditableOcr(it.getEditableOcr())
            if (it.getIdCategoryLevel() == IdCategoryLevel.encodedChars) {
                builder.setIdCategory(IdCategory.SECOND)
            }
        }
        return builder.build()
    }

    private fun buildEkyb(moduleRequest: JsonResponseParser): EKYB {
        val moduleSettings = moduleRequest.getSettings()
        val builder = EKYB.Builder()
        moduleSettings?.let {
            // The three visibility values are set independently. Any combination from settings is
            // passed on as-is.
            builder.setShowAddress(it.getShowAddress())
            builder.setShowBusinessName(it.getShowBusinessName())
            builder.setShowTaxId(it.getShowTaxId())
        }
        return builder.build()
    }

    private fun buildExternalVerification(moduleRequest: JsonResponseParser): EKYC {
        val moduleSettings = moduleRequest.getSettings()
        val builder = EKYC.Builder()
        // Ten values are copied one to one. Each verify value is paired with its source setter
        // where one exists, for name, address and date of birth.
        moduleSettings?.let {
            builder.setVerifyName(it.getVerifyName())
            builder.setNameSource(it.getNameSource())
            builder.setVerifyEmail(it.getVerifyEmail())
            builder.setVerifyAddress(it.getVerifyAddress())
            builder.setAddressSource(it.getAddressSource())
            builder.setVerifyPhone(it.getVerifyPhone())
            builder.setVerifyTaxId(it.getVerifyTaxId())
            builder.setVerifyDateOfBirth(it.getVerifyDateOfBirth())
            builder.setDateOfBirthSource(it.getDateOfBirthSource())
            builder.setVerifyNationality(it.getVerifyNationality())
        }
        return builder.build()
    }

    private fun buildVideoOnboarding(moduleRequest: JsonResponseParser): VideoSelfie {
        val moduleSettings = moduleRequest.getSettings()
        val builder = VideoSelfie.Builder()
        moduleSettings?.let {
            // These nine values are copied unconditionally when settings exist. The questions and
            // selfie mode below are set only under conditions.
            builder.setShowTutorials(it.getVideoSelfieShowTutorials())
            builder.setLivenessEnabled(it.getLivenessEnabled())
            builder.setIdScanEnabled(it.getIdScanEnabled())
            builder.setDocumentScanEnabled(it.getDocumentScanEnabled())
            builder.setVoiceConsentEnabled(it.getVoiceConsentEnabled())
            builder.setFrontIdComparisonEnabled(it.getFrontIdComparisonEnabled())
            builder.setFrontIdOcrComparisonEnabled(it.getFrontIdOcrComparisonEnabled())
            builder.setBackIdComparisonEnabled(it.getBackIdComparisonEnabled())
            builder.setBackIdOcrComparisonEnabled(it.getBackIdOcrComparisonEnabled())
            // The count is read twice. Only a positive count both enables random questions and
            // stores it: 3 gives enabled=true and count=3, while 0 or a negative count calls
            // neither setter.
            if (it.getRandomQuestionsCount() > 0) {
                builder.setRandomQuestionsEnabled(true)
                builder.setRandomQuestionsCount(it.getRandomQuestionsCount())
            }

            // The mode is set only when the flag is true. False leaves whatever selfie mode the
            // builder starts with.
            if (it.getFaceMatchSelfieMode()) {
                builder.setSelfieMode(VideoSelfie.SelfieMode.FACE_MATCH)
            }
        }

        return builder.build()
    }

    private fun buildDynamicForms(moduleRequest: JsonResponseParser): DynamicForms {
        val moduleSettings = moduleRequest.getSettings()
        val builder = DynamicForms.Builder()
        moduleSettings?.let {
            // The full screen list from settings is handed to addScreens in a single call on a
            // fresh builder.
            builder.addScreens(it.getScreens())
        }
        return builder.build()
    }

    private fun buildGovtValidation(moduleRequest: JsonResponseParser): GovernmentValidation {
        val moduleSettings = moduleRequest.getSettings()
        val builder = GovernmentValidation.Builder()
        moduleSettings?.let {
            // Skip animation is the only government validation setting read here.
            builder.setSkipAnimation(it.getSkipAnimation())
        }
        return builder.build()
    }
}
