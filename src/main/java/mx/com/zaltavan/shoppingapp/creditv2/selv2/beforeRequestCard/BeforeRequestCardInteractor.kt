/*
 * Builds the content for the screen shown before a card application starts, and reports the device
 * location. getInitialData first fetches, one after another, an OTP flag label, the user's
 * card-apply record and four label groups selected by key prefix. It then picks one of four
 * branches from the card name and assembles a SelStartRequestCardInitialDataModel from label keys,
 * bundled string resources and a banner drawable. Every remote call goes through safeApiCall and
 * yields a Result, and the code reads a value only when the Result is a Result.Success. The
 * card-apply record becomes a next-screen name through nextStepOfCardApply, and the OTP flag is
 * read by getIfOtpIsRequired; all four branches use both.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.beforeRequestCard

import com.google.gson.Gson
import com.zaltavan.credit.landing.utils.findLabel
import java.util.Locale
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelCreditDataDto
import mx.com.zaltavan.data.sel.SelGeoLocationRequestBodyModel
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.SelStartRequestCardInitialDataModel
import mx.com.zaltavan.data.sel.toIncodeModulesModel
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.BeforeRequestCardInteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.common.models.OtpModules

/**
 * Holds no mutable fields of its own; the only other state it reads is the PropertiesManager and
 * AppContext singletons, so the same instance can serve repeated calls.
 */
class BeforeRequestCardInteractor(private val service: SelService) : BeforeRequestCardInteractorInterface {

    /**
     * @param cardType name of the selected SEL card
     * @return SelStartRequestCardInitialDataModel that contains all the text and images of the selected card
     */
    override suspend fun getInitialData(
        cardType: String
    ): SelStartRequestCardInitialDataModel {
        // The six fetches below run in sequence, each suspending until its answer arrives. No
        // fetch uses another's result, so their order only adds up the waiting time. This label's
        // text is later parsed as OtpModules JSON by getIfOtpIsRequired.
        val evatecData = requestLabel("OTP_ENABLE_MODULE")
        val selCardApplyModel = safeApiCall {
            // If no profile id is stored, the request is still made, with an empty string as the
            // profile id.
            val profileId = PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.ProfileId) ?: ""
            service.getCardApply(profileId)
        }
        // Each prefix fetch returns one label group, and findLabel later searches only the group
        // it is given. A key must therefore be read from the group whose prefix it starts with,
        // for example HELPER_SOLICITUD_LINEA_FOLIO from helperLinea.
        val incode = requestLabelsByPrefix("CARD_APPLY_V2_INCODE")
        val welcome = requestLabelsByPrefix("CARD_APPLY_V2_WELCOME")
        val modalTerms =
            requestLabelsByPrefix("CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS")
        val helperLinea = requestLabelsByPrefix("HELPER_SOLICITUD_LINEA")
        val model =
            if (selCardApplyModel is Result.Success && selCardApplyModel.data.code != 1053) {
                selCardApplyModel.data.data.toModel()
            } else null
        when {
            // This check runs first and ignores case, so any name containing "just" takes this
            // branch ("Just Me" becomes "JUST ME" and matches). Locale.ROOT keeps the uppercasing
            // the same whatever the device language is.
            cardType.uppercase(Locale.ROOT).contains("JUST") -> {
                val imageViewBeforeRequestCard =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_JUSTME_IMAGE")
                val imageViewBeforeRequestCardTitle =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_JUSTME_IMAGE_TITLE")
                // The other lookups in this branch use plain findLabel, but this one goes through
                // getLabelDefault, so an empty remote label is replaced by the bundled string
                // resource.
                val imageViewBeforeRequestCardText = getLabelDefault(
                    welcome,
                    "CARD_APPLY_V2_WELCOME_JUSTME_IMAGE_TEXT",
                    AppContext.getInstance().context.resources.getString(R.string.before_request_just_me_image_text)
                )
                val titleBeforeRequestCard = getLabelDefault(
                    welcome,
                    "CARD_APPLY_V2_WELCOME_JUSTME_TITLE",
                    AppContext.getInstance().context.resources.getString(R.string.before_request_just_me_title)
                )
                val textBeforeRequestCard1 = getLabelDefault(
                    welcome,
                    "CARD_APPLY_V2_WELCOME_JUSTME_TEXT_1",
                    AppContext.getInstance().context.resources.getString(R.string.before_request_just_me_text1)
                )
                val textBeforeRequestCard2 = getLabelDefault(
                    welcome,
                    "CARD_APPLY_V2_WELCOME_JUSTME_TEXT_2",
                    AppContext.getInstance().context.resources.getString(R.string.before_request_just_me_text2)
                )
                val textBeforeRequestCardAdvisor =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_ASESOR")

                // OTP is required only when the flag label was fetched successfully and its JSON
                // enables it; a failed fetch means no OTP.
                val isRequiredOTP =
                    if (evatecData is Result.Success) evatecData.getIfOtpIsRequired() else false

                // This call is the same in all four branches, and it gives an empty string when
                // model is null.
                val nextStepOfCardApply = model.nextStepOfCardApply()

                val incodeFlow = findLabel(incode, "CARD_APPLY_V2_INCODE_FLOW")
                // The same modules key is used in every branch; toIncodeModulesModel converts the
                // label text into the modules model.
                val incodeModules = findLabel(
                    incode,
                    "CARD_APPLY_V2_INCODE_MODULES"
                ).toIncodeModulesModel()

                val incodeUrl = findLabel(incode, "CARD_APPLY_V2_INCODE_API_URL")
                val incodeKey = findLabel(incode, "CARD_APPLY_V2_INCODE_API_KEY")

                val termsAndConditions = getLabelDefault(
                    welcome,
                    "CARD_APPLY_V2_WELCOME_JUSTME_TERMS_AND_CONDITIONS",
                    AppContext.getInstance().context.resources.getString(R.string.before_request_just_me_terms_and_conditions)
                )

                val modalTitle =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_TITLE")
                val modalText1 =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_TEXT_1")
                // Note the crossing at the constructor: modalLink (the LINK key) goes to
                // tcUrlLink, while modalLink2 (TEXT_LINK_2) goes to tcLink.
                val modalLink =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_LINK")
                val modalLink2 =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_TEXT_LINK_2")

                // The helper labels come from the HELPER_SOLICITUD_LINEA group fetched at the
                // start, not from the welcome group.
                val helperLineaModal =
                    findLabel(helperLinea, "HELPER_SOLICITUD_LINEA_MODAL")
                val helperLineaEmpleado =
                    findLabel(helperLinea, "HELPER_SOLICITUD_LINEA_EMPLEADO")
                val helperLineaFolio =
                    findLabel(helperLinea, "HELPER_SOLICITUD_LINEA_FOLIO")

                // The "JUST" and "Zaltavan VISA" branches set isLPC to true, and the other two set
                // it to false. Each branch picks its own banner drawable.
                return SelStartRequestCardInitialDataModel(
                    banner = R.drawable.banner_visa,
                    urlBanner = imageViewBeforeRequestCard,
                    notifyPrivacy = true,
                    typeCard = imageViewBeforeRequestCardTitle,
                    descriptionCard = imageViewBeforeRequestCardText,
                    title = titleBeforeRequestCard,
                    descriptionA = textBeforeRequestCard1,
                    descriptionB = textBeforeRequestCard2,
                    isHelpedByEmployee = textBeforeRequestCardAdvisor,
                    otpRequired = isRequiredOTP,
                    cardApply = model,
                    nextStep = nextStepOfCardApply,
                    incodeFlow = incodeFlow,
                    incodeModules = incodeModules,
                    incodeApiUrl = incodeUrl,
                    incodeApiKey = incodeKey,
                    termsAndConditions = termsAndConditions,
                    tcTitle = modalTitle,
                    tcText = modalText1,
                    tcLink = modalLink2,
                    tcUrlLink = modalLink,
                    helperModal = helperLineaModal,
                    helperEmployee = helperLineaEmpleado,
                    helperFolio = helperLineaFolio
                )
            }
            // This is an exact, case-sensitive match, so "zaltavan visa" or a name with extra
            // spaces falls through to the last branch. No bundled defaults are used here: an empty
            // label stays empty.
            cardType == "Zaltavan VISA" -> {
                val imageViewBeforeRequestCard =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_LPC_IMAGE")
                val imageViewBeforeRequestCardTitle =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_LPC_IMAGE_TITLE")
                val imageViewBeforeRequestCardText =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_LPC_IMAGE_TEXT")
                val titleBeforeRequestCard =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_LPC_TITLE")
                val textBeforeRequestCard1 =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_LPC_TEXT_1")
                val textBeforeRequestCard2 =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_LPC_TEXT_2")
                val textBeforeRequestCardAdvisor =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_ASESOR")

                val isRequiredOTP =
                    if (evatecData is Result.Success) evatecData.getIfOtpIsRequired() else false

                val nextStepOfCardApply = model.nextStepOfCardApply()

                val incodeFlow = findLabel(incode, "CARD_APPLY_V2_INCODE_FLOW")
                val incodeModules = findLabel(
                    incode,
                    "CARD_APPLY_V2_INCODE_MODULES"
                ).toIncodeModulesModel()

                val incodeUrl = findLabel(incode, "CARD_APPLY_V2_INCODE_API_URL")
                val incodeKey = findLabel(incode, "CARD_APPLY_V2_INCODE_API_KEY")

                val termsAndConditions =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_LPC_TERMS_AND_CONDITIONS")

                val modalTitle =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_TITLE")
                val modalText1 =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_TEXT_1")
                val modalLink =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_LINK")
                val modalLink2 =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_TEXT_LINK_2")

                val helperLineaModal =
                    findLabel(helperLinea, "HELPER_SOLICITUD_LINEA_MODAL")
                val helperLineaEmpleado =
                    findLabel(helperLinea, "HELPER_SOLICITUD_LINEA_EMPLEADO")
                val helperLineaFolio =
                    findLabel(helperLinea, "HELPER_SOLICITUD_LINEA_FOLIO")
                return SelStartRequestCardInitialDataModel(
                    banner = R.drawable.ic_banner_sel_sbb_visa,
                    urlBanner = imageViewBeforeRequestCard,
                    notifyPrivacy = true,
                    typeCard = imageViewBeforeRequestCardTitle,
                    descriptionCard = imageViewBeforeRequestCardText,
                    title = titleBeforeRequestCard,
                    descriptionA = textBeforeRequestCard1,
                    descriptionB = textBeforeRequestCard2,
                    isHelpedByEmployee = textBeforeRequestCardAdvisor,
                    otpRequired = isRequiredOTP,
                    cardApply = model,
                    nextStep = nextStepOfCardApply,
                    incodeFlow = incodeFlow,
                    incodeModules = incodeModules,
                    incodeApiUrl = incodeUrl,
                    incodeApiKey = incodeKey,
                    termsAndConditions = termsAndConditions,
                    tcTitle = modalTitle,
                    tcText = modalText1,
                    tcLink = modalLink2,
                    tcUrlLink = modalLink,
                    helperModal = helperLineaModal,
                    helperEmployee = helperLineaEmpleado,
                    helperFolio = helperLineaFolio
                )
            }
            // Also an exact match. Most texts in this branch fall back to bundled string resources
            // through ifEmpty when the remote label is empty.
            cardType == "Tarjeta Minipagos" -> {
                val imageViewBeforeRequestCard =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_MINIPAYMENTS_IMAGE")
                val imageViewBeforeRequestCardTitle = findLabel(
                    welcome,
                    "CARD_APPLY_V2_WELCOME_MINIPAYMENTS_IMAGE_TITLE"
                ).ifEmpty {
                    AppContext.getInstance().context.getString(
                        R.string.card_apply_v2_welcome_minipayments_image_title
                    )
                }
                val imageViewBeforeRequestCardText = findLabel(
                    welcome,
                    "CARD_APPLY_V2_WELCOME_MINIPAYMENTS_IMAGE_TEXT"
                ).ifEmpty {
                    AppContext.getInstance().context.getString(
                        R.string.card_apply_v2_welcome_minipayments_image_text
                    )
                }
                val titleBeforeRequestCard = findLabel(
                    welcome,
                    "CARD_APPLY_V2_WELCOME_MINIPAYMENTS_TITLE"
                ).ifEmpty {
                    // Only this fallback guards against a null context or resources, and it ends
                    // in a fixed title text if both are missing.
                    AppContext.getInstance().context?.resources?.getString(
                        R.string.card_apply_v2_welcome_minipayments_title
                    ) ?: "Antes de comenzar"
                }
                val textBeforeRequestCard1 = findLabel(
                    welcome,
                    "CARD_APPLY_V2_WELCOME_MINIPAYMENTS_TEXT_1"
                ).ifEmpty {
                    AppContext.getInstance().context.getString(
                        R.string.card_apply_v2_welcome_minipayments_text_1
                    )
                }
                val textBeforeRequestCard2 = findLabel(
                    welcome,
                    "CARD_APPLY_V2_WELCOME_MINIPAYMENTS_TEXT_2"
                ).ifEmpty {
                    AppContext.getInstance().context.getString(
                        R.string.card_apply_v2_welcome_minipayments_text_2
                    )
                }
                val textBeforeRequestCardAdvisor =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_ASESOR")

                val isRequiredOTP =
                    if (evatecData is Result.Success) evatecData.getIfOtpIsRequired() else false

                val nextStepOfCardApply = model.nextStepOfCardApply()

                // Uses a flow key specific to mini payments, with a bundled flow string as the
                // fallback when the label is empty. The other branches read
                // CARD_APPLY_V2_INCODE_FLOW with no fallback.
                val incodeFlow = findLabel(
                    incode,
                    "CARD_APPLY_V2_INCODE_FLOW_MINI_PAYMENTS"
                ).ifEmpty {
                    // production environment code selects the production Incode flow
                    when ("PRDA".contains("PRDA", ignoreCase = true)) {
                        true -> AppContext.getInstance().context.getString(
                            R.string.card_apply_v2_welcome_minipayments_incode_flow_prod
                        )
                        else -> AppContext.getInstance().context.getString(
                            R.string.card_apply_v2_welcome_minipayments_incode_flow_qa
                        )
                    }
                }
                val incodeModules = findLabel(
                    incode,
                    "CARD_APPLY_V2_INCODE_MODULES"
                ).toIncodeModulesModel()

                val incodeUrl = findLabel(incode, "CARD_APPLY_V2_INCODE_API_URL")
                val incodeKey = findLabel(incode, "CARD_APPLY_V2_INCODE_API_KEY")

                // Like the texts above, the terms text falls back to a bundled string when the
                // label is empty.
                val termsAndConditions = findLabel(
                    welcome,
                    "CARD_APPLY_V2_WELCOME_MINIPAYMENTS_TERMS_AND_CONDITIONS"
                ).ifEmpty {
                    AppContext.getInstance().context.getString(R.string.card_apply_v2_welcome_minipayments_terms_and_conditions)
                }

                val modalTitle =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_TITLE")
                val modalText1 =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_TEXT_1")
                val modalLink =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_LINK")
                val modalLink2 =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_TEXT_LINK_2")

                val helperLineaModal =
                    findLabel(helperLinea, "HELPER_SOLICITUD_LINEA_MODAL")
                val helperLineaEmpleado =
                    findLabel(helperLinea, "HELPER_SOLICITUD_LINEA_EMPLEADO")
                val helperLineaFolio =
                    findLabel(helperLinea, "HELPER_SOLICITUD_LINEA_FOLIO")

                // notifyPrivacy is false here and in the last branch, and true in the first two.
                return SelStartRequestCardInitialDataModel(
                    banner = R.drawable.ic_banner_sel_minipagos_sbb,
                    urlBanner = imageViewBeforeRequestCard,
                    notifyPrivacy = false,
                    typeCard = imageViewBeforeRequestCardTitle,
                    descriptionCard = imageViewBeforeRequestCardText,
                    title = titleBeforeRequestCard,
                    descriptionA = textBeforeRequestCard1,
                    descriptionB = textBeforeRequestCard2,
                    isHelpedByEmployee = textBeforeRequestCardAdvisor,
                    otpRequired = isRequiredOTP,
                    cardApply = model,
                    nextStep = nextStepOfCardApply,
                    incodeFlow = incodeFlow,
                    incodeModules = incodeModules,
                    incodeApiUrl = incodeUrl,
                    incodeApiKey = incodeKey,
                    termsAndConditions = termsAndConditions,
                    tcTitle = modalTitle,
                    tcText = modalText1,
                    tcLink = modalLink2,
                    tcUrlLink = modalLink,
                    helperModal = helperLineaModal,
                    helperEmployee = helperLineaEmpleado,
                    helperFolio = helperLineaFolio
                )
            }
            else -> {
                // Any name not matched above, including an empty string, arrives here. This branch
                // reads DILISA welcome keys and uses no local defaults.
                val imageViewBeforeRequestCard =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_DILISA_IMAGE")
                val imageViewBeforeRequestCardTitle =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_DILISA_IMAGE_TITLE")
                val imageViewBeforeRequestCardText =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_DILISA_IMAGE_TEXT")
                val titleBeforeRequestCard =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_DILISA_TITLE")
                val textBeforeRequestCard1 =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_DILISA_TEXT_1")
                val textBeforeRequestCard2 =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_DILISA_TEXT_2")
                val textBeforeRequestCardAdvisor =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_ASESOR")

                val isRequiredOTP =
                    if (evatecData is Result.Success) evatecData.getIfOtpIsRequired() else false

                val nextStepOfCardApply = model.nextStepOfCardApply()

                val incodeFlow = findLabel(incode, "CARD_APPLY_V2_INCODE_FLOW")
                val incodeModules = findLabel(
                    incode,
                    "CARD_APPLY_V2_INCODE_MODULES"
                ).toIncodeModulesModel()

                val incodeUrl = findLabel(incode, "CARD_APPLY_V2_INCODE_API_URL")
                val incodeKey = findLabel(incode, "CARD_APPLY_V2_INCODE_API_KEY")

                val termsAndConditions =
                    findLabel(welcome, "CARD_APPLY_V2_WELCOME_LPC_TERMS_AND_CONDITIONS")

                val modalTitle =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_TITLE")
                val modalText1 =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_TEXT_1")
                val modalLink =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_LINK")
                val modalLink2 =
                    findLabel(modalTerms, "CARD_APPLY_V2_MODAL_TERMS_AND_CONDITIONS_TEXT_LINK_2")

                val helperLineaModal =
                    findLabel(helperLinea, "HELPER_SOLICITUD_LINEA_MODAL")
                val helperLineaEmpleado =
                    findLabel(helperLinea, "HELPER_SOLICITUD_LINEA_EMPLEADO")
                val helperLineaFolio =
                    findLabel(helperLinea, "HELPER_SOLICITUD_LINEA_FOLIO")

                // The banner drawable is the only value in this model that does not come from a
                // label or from model.
                return SelStartRequestCardInitialDataModel(
                    banner = R.drawable.banner_departamental,
                    urlBanner = imageViewBeforeRequestCard,
                    notifyPrivacy = false,
                    typeCard = imageViewBeforeRequestCardTitle,
                    descriptionCard = imageViewBeforeRequestCardText,
                    title = titleBeforeRequestCard,
                    descriptionA = textBeforeRequestCard1,
                    descriptionB = textBeforeRequestCard2,
                    isHelpedByEmployee = textBeforeRequestCardAdvisor,
                    otpRequired = isRequiredOTP,
                    cardApply = model,
                    nextStep = nextStepOfCardApply,
                    incodeFlow = incodeFlow,
                    incodeModules = incodeModules,
                    incodeApiUrl = incodeUrl,
                    incodeApiKey = incodeKey,
                    termsAndConditions = termsAndConditions,
                    tcTitle = modalTitle,
                    tcText = modalText1,
                    tcLink = modalLink2,
                    tcUrlLink = modalLink,
                    helperModal = helperLineaModal,
                    helperEmployee = helperLineaEmpleado,
                    helperFolio = helperLineaFolio
                )
            }
        }
    }

    /**
     * Only an empty result triggers the default. A label made of spaces, such as " ", is not empty
     * and is returned as it is.
     */
    private fun getLabelDefault(result: Result<SelCreditDataDto>, key: String, default: String): String {
        val string = findLabel(result, key)
        if (string.isEmpty()) return default
        return string
    }

    /**
     * Fetches a single label by its exact key and returns its value text, wrapped into a Result by
     * safeApiCall.
     */
    private suspend fun requestLabel(key: String): Result<String> = safeApiCall {
        service.getCreditLabel(key).label.value
    }

    /**
     * Fetches the group of labels for the given prefix; findLabel and getLabelDefault then look
     * keys up inside this Result.
     */
    private suspend fun requestLabelsByPrefix(key: String): Result<SelCreditDataDto> = safeApiCall {
        service.getCreditLabelsByPrefix(key).data
    }

    override suspend fun sendGeolocation(
        latitude: Double,
        longitude: Double,
        token: String
    ) {
        // The Result of safeApiCall is discarded, so the caller gets no success or failure signal
        // from this method.
        safeApiCall {
            val body =
                SelGeoLocationRequestBodyModel(
                    latitude,
                    longitude,
                    token
                )
            service.setGeolocation(body)
        }
    }

    /**
     * Parses the label text as OtpModules and converts its sl value with toBoolean. For text,
     * toBoolean is true only for "true" in any letter case, so "1" or "yes" count as false. Any
     * exception while parsing or reading the value also gives false.
     */
    private fun Result.Success<String>.getIfOtpIsRequired(): Boolean {
        return try {
            val otpModules = Gson().fromJson(data, OtpModules::class.java)
            otpModules.sl.toBoolean()
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * Maps the card-apply record to the name of the next screen. The application status is checked
     * first and the screen-flow code second. For example, flow "DA1" with status "5" gives "DA2",
     * while flow "DA1" with status "1" gives "CardApplyStatus".
     */
    private fun SelCardApplyModel?.nextStepOfCardApply(): String {
        // Covers both a null record and a record without a flow code. Both give an empty string,
        // which callers receive as nextStep.
        if (this?.validateScreenFlow == null) return ""

        val validateScreenFlow = this.validateScreenFlow!!
        // Despite its name, this flag is true when appStatusCode is neither "1" nor "2", compared
        // without case.
        val isCardApplyNotNullOrRejected = this.let {
            !it.appStatusCode.equals("1", true) && !it.appStatusCode.equals(
                "2",
                true
            )
        }
        // A status of "1" or "2" always leads to the status screen, whatever flow code is stored.
        if (!isCardApplyNotNullOrRejected) {
            return "CardApplyStatus"
        }

        // The flow codes move one step forward: DP0 to DP1, DP1 to DF, DA1 to DA2 and DA2 to CP,
        // and CP leads to the status screen. Any unknown code, including an empty one, sends the
        // user back to card selection ("SelectCard").
        return when (validateScreenFlow) {
            "CP" -> "CardApplyStatus"
            "DF" -> {
                // Flow "DF" splits on the status: "8" gives "NOHIT", and any other value, for
                // example "3", gives "DA1".
                if (this.appStatusCode.equals(
                        "8",
                        true
                    )
                ) "NOHIT"
                else "DA1"
            }
            "DA1" -> "DA2"
            "DA2" -> "CP"
            "DP0" -> "DP1"
            "DP1" -> "DF"
            else -> "SelectCard"
        }
    }

}
