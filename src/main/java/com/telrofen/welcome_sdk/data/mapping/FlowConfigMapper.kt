/*
 * Turns the module list of a remote flow bean into a FlowConfig by feeding a single
 * FlowConfig.Builder. All of the mapping runs during construction: init copies flowData.modules
 * into beans and then calls a fixed sequence of private add/apply methods. Each method either
 * tests a module name with isModuleEnabled or takes the first entry whose data has a given
 * ModuleData subtype, then adds the matching step to the builder. A few steps also read other
 * entries: face match, back ID info and video selfie look at the IdScan2 or SelfieScan2 data, and
 * selfie scan writes a value back into the shared InternalConfig. After construction, buildConfig
 * only calls build on that same builder.
 */
package com.telrofen.welcome_sdk.data.mapping

import com.telrofen.welcome_sdk.CameraFacing
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.remote.beans.ErrorBean
import com.telrofen.welcome_sdk.data.remote.beans.ModuleData
import com.telrofen.welcome_sdk.data.remote.beans.ModuleEntry
import com.telrofen.welcome_sdk.modules.AES
import com.telrofen.welcome_sdk.modules.CombinedConsent
import com.telrofen.welcome_sdk.modules.DocumentScan
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.modules.EKYB
import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.modules.Email
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.GovernmentValidation
import com.telrofen.welcome_sdk.modules.IdInfo
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.NfcScan
import com.telrofen.welcome_sdk.modules.Phone
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.modules.Signature
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/**
 * The FlowConfigMapper class is responsible for translating remote flow data into a structured FlowConfig.
 *
 * @param flowData The remote data bean containing module definitions.
 */
class FlowConfigMapper private constructor(
    flowData: ErrorBean,
    internalConfig: IncodeWelcome.InternalConfig,
    private val flowBuilder: FlowConfig.Builder
) {

    /**
     * Public entry point that supplies a fresh FlowConfig.Builder, so each mapper owns its own
     * builder. It declares ModuleConfigurationException because constructing the mapper runs every
     * add step in init, and those steps call into the builder.
     */
    @Throws(ModuleConfigurationException::class)
    constructor(flowData: ErrorBean, internalConfig: IncodeWelcome.InternalConfig) : this(
        flowData,
        internalConfig,
        FlowConfig.Builder()
    )


    /**
     * Holds flowData.modules as read once in init. Every lookup below scans this list again; it is
     * never modified afterwards.
     */
    private val beans: List<ModuleEntry>

    /**
     * beans must be assigned before any add call, because every step reads it. If no entry matches
     * a step, that step adds nothing, so an empty module list leaves only the age assurance flag
     * and the screen recording setting on the builder.
     */
    init {
        beans = flowData.modules
        //: Module entries of the remote flow.
        //: Check whether Age Assurance UX is enabled based on received data.
        setAgeAssurance(flowData)
        // Steps are applied in this fixed sequence. Two dependencies rely on it: Captcha from the
        // OTP module is added before the Conference step, and the standalone Antifraud call comes
        // before the custom watchlist so that its duplicate check can take effect.
        applyCombinedConsent()
        addMachineLearningConsent()
        addPhoneModule()
        addEmailModule()
        addNameCapture()
        addIdScan()
        applyIdInfo()
        addSecondIdScan()
        addBackIdInfo()
        addNfcScanModule()
        addQrScanModule()
        addCurpValidation()
        addAddressStatement()
        applyDocumentScan()
        addGeolocationModule()
        // Passes the shared InternalConfig so that the selfie step can read liveness and
        // brightness settings from it and store the deepsight liveness value on it.
        addSelfieScan(internalConfig)
        addFaceMatch()
        addIdSelfieMatch()
        applyGovernmentValidation()
        addUserConsentModule()
        applyEkyb()
        applyEkyc()
        addSignatureModule()
        addVideoSelfieModule()
        addCaptchaModule()
        applyAes()
        addConferenceModule()
        addDynamicFormsModule()
        // Calls an empty method, so this position in the sequence adds no step.
        checkpoint()
        // Runs before addCustomWatchlistModule, which calls this method again. The builder's
        // contains check turns that second call into a no-op when Antifraud is already present.
        addAntifraudModule()
        addCustomWatchlistModule()
        addGlobalWatchlistModule()
        addResultsModule()

    }

    /**
     * Builds the final FlowConfig object.
     *
     * @return Fully configured FlowConfig instance.
     */
    @Throws(ModuleConfigurationException::class)
    fun buildConfig(): FlowConfig {
        // Only finalizes the builder filled during construction. No mapping happens here, and
        // every call builds from the same builder state.
        return flowBuilder.build()
    }

    /**
     * The age assurance flag is not read as a field: ErrorBean.dispatch is called with the bean
     * and its identity hash, and the result is cast to Boolean. A result that is not a Boolean
     * would fail the cast at construction time. Screen recording is set to false, false on every
     * mapping, whatever the remote data contains.
     */
    private fun setAgeAssurance(flowData: ErrorBean) {
        //: Set age assurance UX enabled.
        flowBuilder.setAgeAssuranceUXEnabled(
            ErrorBean.dispatch(
                arrayOf<Any?>(flowData),
                388836574,
                -388836574,
                System.identityHashCode(flowData)
            ) as Boolean
        )
        //: Disable screen recording by default.
        flowBuilder.configureScreenRecording(false, false)
    }

    private fun addAddressStatement() {
        // Only the presence of an AddressStatement entry matters; none of its fields are read.
        // This check is separate from applyDocumentScan, so a flow can receive two document scan
        // steps.
        val hasStatement = beans.any { it.data is ModuleData.AddressStatement }
        if (hasStatement) {
            val documentScan = DocumentScan.Builder()
                .setShowTutorials(true)
                .setDocumentType(DocumentType.ADDRESS_STATEMENT)
                .build()

            flowBuilder.addDocumentScan(documentScan)
        }
    }

    // Adds no flow step.
    private fun checkpoint() {}

    private fun addConferenceModule() {
        // Requires both a CONFERENCE module name and a Conference2 data entry for the OTP
        // handling. If only the name matches, Conference is added without any Captcha check.
        if (isModuleEnabled(Modules.CONFERENCE)) {
            val conference = beans
                .map { it.data }
                .firstOrNull { it is ModuleData.Conference2 } as? ModuleData.Conference2

            // Captcha is added here only when the conference asks for OTP verification and no OTP
            // module is listed. When OTP is listed, addCaptchaModule adds Captcha instead, so the
            // two paths never both add it for the same OTP state.
            conference?.takeIf { it.otpVerificationEnabled }?.let {
                if (!isModuleEnabled(Modules.OTP)) {
                    //: If the OTP module is not present, add Captcha.
                    flowBuilder.addCaptcha()
                }
            }

            flowBuilder.addConference()
        }
    }

    private fun addCurpValidation() {
        if (isModuleEnabled(Modules.CURP_VALIDATION)) {
            flowBuilder.addCurpValidation()
        }
    }

    /**
     * Adds Antifraud before the custom watchlist whenever the ANTIFRAUD module is also listed;
     * without that name the inner call adds nothing. The later standalone call is then skipped by
     * the duplicate check.
     */
    private fun addCustomWatchlistModule() {
        if (isModuleEnabled(Modules.INCODE_WATCHLIST)) {
            addAntifraudModule()
            flowBuilder.addCustomWatchlist()
        }
    }

    private fun addGlobalWatchlistModule() {
        if (isModuleEnabled(Modules.WATCHLIST)) {
            flowBuilder.addGlobalWatchlist()
        }
    }

    /**
     * Can be reached twice per mapping, directly from init and through addCustomWatchlistModule.
     * The contains check on the builder keeps Antifraud to at most one step.
     */
    private fun addAntifraudModule() {
        if (isModuleEnabled(Modules.ANTIFRAUD)) {
            if (flowBuilder.contains(Modules.ANTIFRAUD)) {
                //: Avoid adding a duplicate Antifraud step.
                return
            }
            flowBuilder.addAntifraud()
        }
    }

    private fun addEmailModule() {
        // Uses only the first Email2 entry; any later Email2 entries are ignored. If no entry
        // matches, the cast yields null and no email step is added.
        val email = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.Email2 } as? ModuleData.Email2
        email?.let {
            flowBuilder.addEmail(
                Email.Builder()
                    .setOtpVerificationEnabled(it.otpVerificationEnabled)
                    .build()
            )
        }
    }

    private fun applyEkyc() {
        val ekyc = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.Ekyc } as? ModuleData.Ekyc

        // Most flags are copied straight from the Ekyc bean. The address source and the
        // nationality flag instead come from ModuleData.Ekyc.dispatch and are cast to
        // EKYC.DataInputSource and Boolean, and a result of another type would throw.
        ekyc?.let {
            flowBuilder.addEKYC(
                EKYC.Builder()
                    .setVerifyName(it.verifyName)
                    .setNameSource(it.nameSource)
                    .setVerifyEmail(it.verifyEmail)
                    .setVerifyAddress(it.verifyAddress)
                    .setAddressSource(
                        ModuleData.Ekyc.dispatch(
                            arrayOf<Any?>(it),
                            -1227937229,
                            1227937230,
                            System.identityHashCode(it)
                        ) as EKYC.DataInputSource
                    )
                    .setVerifyPhone(it.verifyPhone)
                    .setVerifyTaxId(it.verifyTaxId)
                    .setVerifyDateOfBirth(it.verifyDateOfBirth)
                    .setDateOfBirthSource(it.dateOfBirthSource)
                    .setVerifyNationality(
                        ModuleData.Ekyc.dispatch(
                            arrayOf<Any?>(it),
                            -36938723,
                            36938723,
                            System.identityHashCode(it)
                        ) as Boolean
                    )
                    .build()
            )
        }
    }

    private fun addFaceMatch() {
        // Builds the main face match for the first ID, with user-exists display on and the match
        // type and animation flag taken from the remote entry.
        val dataBean = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.FaceMatch2 } as? ModuleData.FaceMatch2
        dataBean?.let {
            val faceMatchBuilder = FaceMatch.Builder()
                .setShowUserExists(true)
                .setMatchType(it.matchType)
                .setFaceMatchAnimationEnabled(it.faceMatchAnimationEnabled)
                .setIdCategory(IdCategory.FIRST)

            // The second ID category is added to this same face match only when an IdScan2 entry
            // exists with secondIdEnabled. Without that entry the match covers IdCategory.FIRST
            // only.
            val idScan2 =
                beans.map { it.data }
                    .firstOrNull { it is ModuleData.IdScan2 } as? ModuleData.IdScan2
            idScan2?.let {
                if (it.secondIdEnabled) {
                    faceMatchBuilder.addIdCategory(IdCategory.SECOND)
                }
            }

            flowBuilder.addFaceMatch(faceMatchBuilder.build())
        }
    }

    private fun addIdSelfieMatch() {
        val faceMatch2 = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.FaceMatch2 } as? ModuleData.FaceMatch2

        faceMatch2?.let {
            val idScan2 = beans
                .map { it.data }
                .firstOrNull { it is ModuleData.IdScan2 } as? ModuleData.IdScan2

            // Example: a FaceMatch2 entry plus an IdScan2 entry with secondIdEnabled true yields
            // two face match steps, the one from addFaceMatch and this ID_SELFIE match for the
            // second ID. If either entry is missing, or secondIdEnabled is false, nothing is added
            // here.
            if (idScan2 != null && idScan2.secondIdEnabled) {
                flowBuilder.addFaceMatch(
                    buildFaceMatch(
                        true,
                        FaceMatch.MatchType.ID_SELFIE,
                        faceMatch2.faceMatchAnimationEnabled
                    )
                )
            }
        }
    }

    private fun addGeolocationModule() {
        if (isModuleEnabled(Modules.GEOLOCATION)) {
            flowBuilder.addGeolocation()
        }
    }

    private fun addSecondIdScan() {
        // Mirrors addIdScan with IdCategory.SECOND and runs only when secondIdEnabled is true.
        // Because init calls it after applyIdInfo, the second ID scan comes after the first ID's
        // info step in the call sequence.
        val idScan2 = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.IdScan2 } as? ModuleData.IdScan2

        idScan2?.let {
            if (it.secondIdEnabled) {
                val category = IdCategory.SECOND
                // addProcessId is chained on what addID returns, so each second ID scan is
                // followed by a ProcessId with the same category. The capture attempt count comes
                // from IdScan2.dispatch and is cast to Int.
                flowBuilder.addID(
                    IdScan.Builder()
                        .setStreamFramesEnabled(it.streamFramesEnabled)
                        .setShowIdTutorials(it.showIdTutorials)
                        .setShowIdTypeChooser(it.showIdTypeChooser)
                        .setIdType(it.idType)
                        .setIdCategory(category)
                        .setAutoCaptureTimeout(it.autoCaptureTimeout)
                        .setAutoCaptureNoIdTimeout(it.autoCaptureNoIdTimeout)
                        .setCaptureAttempts(
                            ModuleData.IdScan2.dispatch(
                                arrayOf<Any?>(it),
                                602057175,
                                -602057175,
                                System.identityHashCode(it)
                            ) as Int
                        )
                        .build()
                )
                    .addProcessId(
                        ProcessId.Builder()
                            .setIdCategory(category)
                            .build()
                    )
            }
        }
    }

    private fun addIdScan() {
        // The first ID scan is added whenever any IdScan2 entry exists, with no flag check, and is
        // always paired with a ProcessId for IdCategory.FIRST. The capture attempts value uses the
        // same dispatch call as the second scan, so both scans read it from the same bean in the
        // same way.
        val idScan2 = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.IdScan2 } as? ModuleData.IdScan2

        idScan2?.let {
            val category = IdCategory.FIRST
            flowBuilder.addID(
                IdScan.Builder()
                    .setStreamFramesEnabled(it.streamFramesEnabled)
                    .setShowIdTutorials(it.showIdTutorials)
                    .setShowIdTypeChooser(it.showIdTypeChooser)
                    .setIdType(it.idType)
                    .setIdCategory(category)
                    .setAutoCaptureTimeout(it.autoCaptureTimeout)
                    .setAutoCaptureNoIdTimeout(it.autoCaptureNoIdTimeout)
                    .setCaptureAttempts(
                        ModuleData.IdScan2.dispatch(
                            arrayOf<Any?>(it),
                            602057175,
                            -602057175,
                            System.identityHashCode(it)
                        ) as Int
                    )
                    .build()
            )
                .addProcessId(
                    ProcessId.Builder()
                        .setIdCategory(category)
                        .build()
                )
        }
    }

    /**
     * Adds info for the first ID whenever an IdInfo2 entry exists; only the editable OCR flag is
     * taken from the remote data.
     */
    private fun applyIdInfo() {
        val idInfo2 = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.IdInfo2 } as? ModuleData.IdInfo2

        idInfo2?.let { dataBean ->
            flowBuilder.addIdInfo(
                IdInfo.Builder()
                    .setEditableOcr(dataBean.editableOcr)
                    .setIdCategory(IdCategory.FIRST)
                    .build()
            )
        }
    }

    /**
     * Requires three things: an IdInfo2 entry, an IdScan2 entry, and secondIdEnabled set to true.
     * The editable OCR flag is shared with the first ID's info step.
     */
    private fun addBackIdInfo() {
        val idInfo2 = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.IdInfo2 } as? ModuleData.IdInfo2

        idInfo2?.let { dataBean ->
            val idScan2 = beans
                .map { it.data }
                .firstOrNull { it is ModuleData.IdScan2 } as? ModuleData.IdScan2

            idScan2?.let { scan ->
                if (scan.secondIdEnabled) {
                    flowBuilder.addIdInfo(
                        IdInfo.Builder()
                            .setEditableOcr(dataBean.editableOcr)
                            .setIdCategory(IdCategory.SECOND)
                            .build()
                    )
                }
            }
        }
    }

    private fun addQrScanModule() {
        if (isModuleEnabled(Modules.QR_SCAN)) {
            flowBuilder.addQRScan()
        }
    }

    private fun addResultsModule() {
        if (isModuleEnabled(Modules.SHOW_RESULTS)) {
            flowBuilder.addResults()
        }
    }

    /**
     * Only the first SelfieScan2 entry is used. When none exists, InternalConfig is left untouched
     * and no selfie step is added.
     */
    private fun addSelfieScan(internalConfig: IncodeWelcome.InternalConfig) {
        val dataBean = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.SelfieScan2 } as? ModuleData.SelfieScan2

        dataBean?.let { bean ->
            val useBackCamera = bean.assistedOnboardingEnabled
            // Writes into the shared InternalConfig as a side effect, so the deepsight liveness
            // value is set only when a SelfieScan2 entry exists.
            internalConfig.selfieDeepsightLiveness = bean.selfieDeepsightLiveness

            // Mode is always ENROLL and tutorials are always awaited. Liveness mode and brightness
            // threshold come from InternalConfig rather than from the remote bean, while the
            // eyes-closed and head-cover flags come from SelfieScan2.dispatch cast to Boolean.
            val selfieScan = SelfieScan.Builder()
                .setCameraFacing(if (useBackCamera) CameraFacing.BACK else CameraFacing.FRONT)
                .setShowTutorials(bean.showTutorials)
                .setWaitForTutorials(true)
                .setMode(SelfieScan.Mode.ENROLL)
                .setLivenessDetectionMode(internalConfig.livenessDetectionMode)
                .setBrightnessThreshold(internalConfig.brightnessThreshold)
                .setEyesClosedCheckEnabled(
                    ModuleData.SelfieScan2.dispatch(
                        arrayOf<Any?>(bean),
                        980778495,
                        -980778494,
                        System.identityHashCode(bean)
                    ) as Boolean
                )
                .setHeadCoverCheckEnabled(
                    ModuleData.SelfieScan2.dispatch(
                        arrayOf<Any?>(bean),
                        -1127314188,
                        1127314188,
                        System.identityHashCode(bean)
                    ) as Boolean
                )
                .setLensesCheckEnabled(bean.lensesCheckEnabled)
                .setMaskCheckEnabled(bean.maskCheckEnabled)
                .setBrightnessCheckEnabled(bean.brightnessCheckEnabled)
                .setStreamFramesEnabled(bean.streamFramesEnabled)
                .setAutoCaptureTimeout(bean.autoCaptureTimeout)
                .setCaptureAttempts(bean.captureAttempts)
                .build()

            flowBuilder.addSelfieScan(selfieScan)
        }
    }

    private fun addSignatureModule() {
        if (isModuleEnabled(Modules.SIGNATURE)) {
            flowBuilder.addSignature(Signature.Builder().build())
        }
    }

    private fun addUserConsentModule() {
        val dataBean = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.UserConsent2 } as? ModuleData.UserConsent2

        dataBean?.let { bean ->
            val consent = UserConsent.Builder()
                .setTitle(bean.title)
                .setContent(bean.content)
                .build()
            flowBuilder.addUserConsent(consent)
        }
    }

    private fun applyCombinedConsent() {
        val dataBean = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.CombinedConsent2 } as? ModuleData.CombinedConsent2

        dataBean?.let { bean ->
            flowBuilder.addCombinedConsent(
                CombinedConsent.Builder()
                    .setCombinedConsentsId(bean.combinedConsentsId)
                    .build()
            )
        }
    }

    private fun addVideoSelfieModule() {
        val dataBean = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.VideoSelfie2 } as? ModuleData.VideoSelfie2

        dataBean?.let { bean ->
            val builder = VideoSelfie.Builder()
                .setIdScanEnabled(bean.idScanEnabled)
                .setFrontIdComparisonEnabled(bean.frontIdComparisonEnabled)
                .setFrontIdOcrComparisonEnabled(bean.frontIdOcrComparisonEnabled)
                .setBackIdComparisonEnabled(bean.backIdComparisonEnabled)
                .setBackIdOcrComparisonEnabled(
                    ModuleData.VideoSelfie2.dispatch(
                        arrayOf<Any?>(bean),
                        965531127,
                        -965531127,
                        System.identityHashCode(bean)
                    ) as Boolean
                )
                .setShowTutorials(bean.showTutorials)

            val mode = if (bean.faceMatchEnabled) {
                VideoSelfie.SelfieMode.FACE_MATCH
            } else {
                VideoSelfie.SelfieMode.SELFIE_MATCH
            }

            // The question count comes from dispatch and is cast to Int. It is read once here so
            // that the enable flag and the count below use the same value.
            val questionCount = ModuleData.VideoSelfie2.dispatch(
                arrayOf<Any?>(bean),
                2087354172,
                -2087354171,
                System.identityHashCode(bean)
            ) as Int
            // Random questions are enabled only when voice consent is on and the count is
            // positive, although the count is passed through either way. Example:
            // voiceConsentEnabled true with a count of 0 gives disabled with count 0;
            // voiceConsentEnabled false with a count of 3 gives disabled with count 3.
            val videoSelfieBuilder = builder.setSelfieMode(mode)
                .setLivenessEnabled(bean.livenessEnabled)
                .setDocumentScanEnabled(bean.documentScanEnabled)
                .setRandomQuestionsEnabled(bean.voiceConsentEnabled && questionCount > 0)
                .setRandomQuestionsCount(questionCount)
                .setVoiceConsentEnabled(bean.voiceConsentEnabled)
                .setMaxVideoLength(bean.maxVideoLength)

            // Apply selfie settings to the video selfie flow
            val selfieScan = beans
                .map { it.data }
                .firstOrNull { it is ModuleData.SelfieScan2 } as? ModuleData.SelfieScan2

            // Selfie checks are copied only if a SelfieScan2 entry exists; otherwise the video
            // selfie keeps its builder defaults. The dispatch arguments match those in
            // addSelfieScan, so both steps read the same check values from the same bean.
            selfieScan?.let { scan ->
                videoSelfieBuilder
                    .setEyesClosedCheckEnabled(
                        ModuleData.SelfieScan2.dispatch(
                            arrayOf<Any?>(scan),
                            980778495,
                            -980778494,
                            System.identityHashCode(scan)
                        ) as Boolean
                    )
                    .setHeadCoverCheckEnabled(
                        ModuleData.SelfieScan2.dispatch(
                            arrayOf<Any?>(scan),
                            -1127314188,
                            1127314188,
                            System.identityHashCode(scan)
                        ) as Boolean
                    )
                    .setLensesCheckEnabled(scan.lensesCheckEnabled)
                    .setMaskCheckEnabled(scan.maskCheckEnabled)
                    .setBrightnessCheckEnabled(scan.brightnessCheckEnabled)

                // Assisted onboarding is only ever switched on here, never explicitly off, and it
                // needs the flag on the SelfieScan2 entry rather than on VideoSelfie2.
                if (scan.assistedOnboardingEnabled) {
                    videoSelfieBuilder.setAssistedOnboardingEnabled()
                }
            }

            val videoSelfie = videoSelfieBuilder.build()

            flowBuilder.addVideoSelfie(videoSelfie)
        }
    }

    /**
     * The screens list from the first DynamicForms2 entry is passed through unchanged; with no
     * such entry no forms step is added.
     */
    private fun addDynamicFormsModule() {
        val forms = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.DynamicForms2 } as? ModuleData.DynamicForms2

        forms?.let {
            flowBuilder.addDynamicForms(
                DynamicForms.Builder()
                    .addScreens(it.screens)
                    .build()
            )
        }
    }

    /**
     * Used only by addIdSelfieMatch. The ID category is fixed to SECOND, so this helper cannot
     * build a face match for the first ID.
     */
    private fun buildFaceMatch(
        showUserExists: Boolean,
        matchType: FaceMatch.MatchType,
        animationEnabled: Boolean
    ): FaceMatch {
        return FaceMatch.Builder()
            .setShowUserExists(showUserExists)
            .setMatchType(matchType)
            .setIdCategory(IdCategory.SECOND)
            .setFaceMatchAnimationEnabled(animationEnabled)
            .build()
    }

    /**
     * A module counts as enabled when any entry's moduleName equals the enum constant's name
     * exactly, which makes the comparison case-sensitive. An empty module list makes every check
     * false.
     */
    private fun isModuleEnabled(module: Modules): Boolean {
        return beans.any { it.moduleName == module.name }
    }

    private fun addMachineLearningConsent() {
        val consentData = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.MachineLearningConsent2 }
                as? ModuleData.MachineLearningConsent2

        // Only the consent type is copied from the first MachineLearningConsent2 entry.
        consentData?.let {
            flowBuilder.addMachineLearningConsent(
                MachineLearningConsent.Builder()
                    .setConsentType(it.consentType)
                    .build()
            )
        }
    }

    private fun addNameCapture() {
        if (isModuleEnabled(Modules.NAME_CAPTURE)) {
            flowBuilder.addName()
        }
    }

    private fun addNfcScanModule() {
        val nfc = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.NfcScan2 } as? ModuleData.NfcScan2

        nfc?.let {
            flowBuilder.addNfcScan(
                NfcScan.Builder()
                    .setShowNfcSymbolConfirmationScreen(it.showNfcSymbolConfirmationScreen)
                    .setProcessNfcData(it.processNfcData)
                    .setShowInitialDataConfirmationScreen(it.showInitialDataConfirmationScreen)
                    .build()
            )
        }
    }

    /**
     * Adds Captcha whenever the OTP module is listed, independent of the phone or email OTP flags.
     * This runs before addConferenceModule, which adds Captcha only when OTP is absent.
     */
    private fun addCaptchaModule() {
        if (isModuleEnabled(Modules.OTP)) {
            flowBuilder.addCaptcha()
        }
    }

    private fun addPhoneModule() {
        val phone = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.Phone2 } as? ModuleData.Phone2

        // The OTP flag comes from the first Phone2 entry, while the default region prefix is fixed
        // rather than read from the bean.
        phone?.let {
            flowBuilder.addPhone(
                Phone.Builder()
                    .setOtpVerificationEnabled(it.otpVerificationEnabled)
                    .setDefaultRegionPrefix(-1)
                    .build()
            )
        }
    }

    private fun applyDocumentScan() {
        val documentScan = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.DocumentScan2 } as? ModuleData.DocumentScan2

        // Any non-empty documentType selects OTHER_DOCUMENT_1 and an empty one selects
        // ADDRESS_STATEMENT. The actual documentType text is not passed on, and tutorials are
        // always shown.
        documentScan?.let { bean ->
            val type = if (bean.documentType != "") {
                DocumentType.OTHER_DOCUMENT_1
            } else {
                DocumentType.ADDRESS_STATEMENT
            }

            flowBuilder.addDocumentScan(
                DocumentScan.Builder()
                    .setShowTutorials(true)
                    .setDocumentType(type)
                    .build()
            )
        }
    }

    /**
     * Copies the upload and download flags from the first AesDocument entry. This step is added
     * after Captcha and before Conference.
     */
    private fun applyAes() {
        val aes = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.AesDocument } as? ModuleData.AesDocument

        aes?.let {
            flowBuilder.addAES(
                AES.Builder()
                    .setUploadDocument(it.uploadDocument)
                    .setDownloadDocument(it.downloadDocument)
                    .build()
            )
        }
    }

    /**
     * Only the skip-animation flag is taken from the first GovernmentValidation2 entry.
     */
    private fun applyGovernmentValidation() {
        val validation = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.GovernmentValidation2 } as? ModuleData.GovernmentValidation2

        validation?.let {
            flowBuilder.addGovernmentValidation(
                GovernmentValidation.Builder()
                    .setSkipAnimation(it.skipAnimation)
                    .build()
            )
        }
    }

    /**
     * Copies the three display flags from the first Ekyb entry; the eKYB step is added before eKYC
     * in the sequence.
     */
    private fun applyEkyb() {
        val ekyb = beans
            .map { it.data }
            .firstOrNull { it is ModuleData.Ekyb } as? ModuleData.Ekyb

        ekyb?.let {
            flowBuilder.addEKYB(
                EKYB.Builder()
                    .setShowBusinessName(it.showBusinessName)
                    .setShowAddress(it.showAddress)
                    .setShowTaxId(it.showTaxId)
                    .build()
            )
        }
    }
}
