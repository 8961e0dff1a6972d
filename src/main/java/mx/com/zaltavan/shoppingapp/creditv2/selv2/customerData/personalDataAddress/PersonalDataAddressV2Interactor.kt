/*
 * Loads credit-application screen labels and SEPOMEX address catalogs and sends the customer's
 * address through SelService, wrapping each service call in safeApiCall and passing on its Result.
 * getCardColorInitialData loads the color-selection labels first. Unless skipIncode is set, it
 * then sends custom fields, phone and e-mail built from the card application held in the shared
 * AppContext tmpIncodeParams, and only then builds the screen model. updateUserAddress posts the
 * antifraud check with the shared Incode token before sending the address with the stored profile
 * id.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import com.zaltavan.credit.landing.utils.findLabel
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelCardColorInitialDataModel
import mx.com.zaltavan.data.sel.SelCreditDataDto
import mx.com.zaltavan.data.sel.SelCustomFields
import mx.com.zaltavan.data.sel.SelCustomFieldsBody
import mx.com.zaltavan.data.sel.SelEmaileBody
import mx.com.zaltavan.data.sel.SelPhoneBody
import mx.com.zaltavan.data.sel.SelSepomesCitiesModel
import mx.com.zaltavan.data.sel.SelSepomexMunicipalitiesModel
import mx.com.zaltavan.data.sel.SelSepomexStatesModel
import mx.com.zaltavan.data.sel.SelSepomexSuburbsModel
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.SelTokenIncodeIntoBody
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PersonalDataAddressV2InteractorInterface

class PersonalDataAddressV2Interactor(
    private val service: SelService
) : PersonalDataAddressV2InteractorInterface {

    override suspend fun getCardColorInitialData(skipIncode: Boolean): Result<SelCardColorInitialDataModel> {

        // The labels are requested before the Incode sends, and this Result goes to findLabel
        // without a success check.
        val labelsRes = requestLabelsByPrefix("CARD_APPLY_V2_TDC_COLOR_SELECTION")
        if (!skipIncode) {
            // If there is no AppContext instance, no tmpIncodeParams or no cardApply, the Incode
            // sends are skipped and the screen model is still built.
            val tmpIncodeParams = AppContext.getInstance()?.tmpIncodeParams
            // A null tokenIncode is sent as an empty string. If any of the three sends fails, its
            // exception is returned and no screen model is built.
            tmpIncodeParams?.cardApply?.let { cardApply ->
                when (val res = sendIncodeFields(cardApply, cardApply.tokenIncode.orEmpty())) {
                    is Result.Error -> return Result.Error(res.exception)
                    else -> Unit
                }
            }
        }
        // questionStoreEnable is true only when the label text is exactly "true"; any other text
        // gives false.
        val screenLabels = Result.Success(
            SelCardColorInitialDataModel(
                title = labelsRes.findLabel("CARD_APPLY_V2_TDC_COLOR_SELECTION_TITLE"),
                text = labelsRes.findLabel("CARD_APPLY_V2_TDC_COLOR_SELECTION_TEXT_1"),
                questionStore1 = labelsRes.findLabel("CARD_APPLY_V2_TDC_COLOR_SELECTION_QUESTION_STORE_TEXT_1"),
                questionStore2 = labelsRes.findLabel("CARD_APPLY_V2_TDC_COLOR_SELECTION_QUESTION_STORE_TEXT_2"),
                questionStoreDigits = labelsRes.findLabel("CARD_APPLY_V2_TDC_COLOR_SELECTION_QUESTION_STORE_8_DIGITS_INPUT"),
                questionStoreEnable = labelsRes.findLabel("CARD_APPLY_V2_TDC_COLOR_SELECTION_QUESTION_STORE_ENABLE") == "true"
            )
        )

        return screenLabels
    }

    override suspend fun getLabelsByPrefix(prefix: String): Result<SelCreditDataDto> {
        return safeApiCall {
            service.getCreditLabelsByPrefix(prefix).data
        }
    }

    override suspend fun getLabels(key: String): Result<String> {
        return safeApiCall {
            // Only the label's value string is returned, not the rest of the response.
            service.getCreditLabel(key).label.value
        }
    }

    override suspend fun getStates(): Result<List<SelSepomexStatesModel>> {
        return safeApiCall {
            service.getSepomexStates().data.states.map { it.toModel() }
        }
    }

    override suspend fun getMunicipalities(stateID: String): Result<List<SelSepomexMunicipalitiesModel>> {
        return safeApiCall {
            // Municipalities are looked up by the state id, and suburbs below by state and
            // municipality ids, so callers pick a state before a municipality and both before
            // suburbs.
            service.getSepomexMunicipalities(stateID).data.municipalities.map { it.toModel() }
        }
    }

    override suspend fun getSuburbs(
        stateID: String,
        municipalityId: String,
    ): Result<List<SelSepomexSuburbsModel>> {
        return safeApiCall {
            service.getSepomexSuburbs(stateID, municipalityId).data.suburbs.map { it.toModel() }
        }
    }


    override suspend fun getPostalCode(zip: String): Result<List<SelSepomesCitiesModel>> {
        return safeApiCall {
            // The cities returned for one postal code are all mapped to models, in the order the
            // service returns them.
            service.getSepomexCities(zip).data.cities.map { it.toModel() }
        }
    }


    override suspend fun updateUserAddress(userAddress: SelCardApplyModel): Result<SelCardApplyModel> {
        // The antifraud result does not block the address update
        postAntifraud()
        return safeApiCall {
            // Without a stored ProfileId, the update is sent with an empty profile id instead of
            // failing here.
            val profileId =
                PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) ?: ""
            service.updateUserData(userAddress, profileId).data.toModel()
        }
    }

    /** Sends custom fields, phone and e-mail in order; stops at the first error. */
    private suspend fun sendIncodeFields(cardApply: SelCardApplyModel, tokenIncode: String): Result<Boolean> {

        // Custom fields carry a fixed sdkVersion string and the application number, sent empty
        // when it is null.
        when (val customFields = safeApiCall {
            service.sendCustomFields(
                SelCustomFieldsBody(
                    tokenIncode = tokenIncode,
                    customFields = SelCustomFields(sdkVersion = "5.33.0", numSolicitud = cardApply.applicationNumber.orEmpty())
                )
            )
        }) {
            is Result.Error -> return customFields
            else -> Unit
        }

        // The phone is "+52" followed by the code and the number; for example, code "55" and
        // number "12345678" give "+525512345678".
        when (val phone = safeApiCall {
            service.sendPhone(
                SelPhoneBody(
                    tokenIncode = tokenIncode,
                    phone = "+52" + cardApply.cellphoneCode + cardApply.cellphoneNumber
                )
            )
        }) {
            is Result.Error -> return phone
            else -> Unit
        }

        when (val email = safeApiCall {
            service.sendEmail(
                SelEmaileBody(
                    tokenIncode = tokenIncode,
                    email = cardApply.email.orEmpty()
                )
            )
        }) {
            is Result.Error -> return email
            else -> Unit
        }
        // Success is returned only after all three sends succeed in order.
        return Result.Success(true)
    }

    suspend fun postAntifraud(): Result<Boolean> {
        // A missing context, params object or token yields an empty token in the body.
        val tokenIncode = SelTokenIncodeIntoBody(AppContext.getInstance()?.tmpIncodeParams?.token.orEmpty())

        val antifraud = safeApiCall {
            service.postAntifraud(tokenIncode)
        }
        // The success payload is dropped and reported as true; any other result is returned as
        // Result.Error.
        return when (antifraud) {
            is Result.Success -> Result.Success(true)
            else -> antifraud as Result.Error
        }
    }

    /**
     * Makes the same call as getLabelsByPrefix; getCardColorInitialData uses it for its label
     * fetch.
     */
    private suspend fun requestLabelsByPrefix(key: String): Result<SelCreditDataDto> {
        return safeApiCall {
            service.getCreditLabelsByPrefix(key).data
        }
    }

}
