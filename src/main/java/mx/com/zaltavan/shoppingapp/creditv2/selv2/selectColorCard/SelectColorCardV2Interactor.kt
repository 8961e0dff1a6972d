/*
 * Fetches the labels for the color-selection screen, sends an ID validation request and saves the
 * user's card application data through SelService. Each network call is wrapped in safeApiCall and
 * comes back as a Result. getLabels builds its model from one prefix request whose labels are then
 * looked up by their full keys.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.selectColorCard

import com.zaltavan.credit.landing.utils.findLabel
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelCardColorInitialDataModel
import mx.com.zaltavan.data.sel.SelCreditDataDto
import mx.com.zaltavan.data.sel.SelIneValidationRequestBodyModel
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelectColorCardV2InteractorInterface

class SelectColorCardV2Interactor(
    val service: SelService
) : SelectColorCardV2InteractorInterface {

    override suspend fun getLabels(): Result<SelCardColorInitialDataModel> {

        // A single request by prefix brings back all the labels, and the Result goes to findLabel
        // without a success check here.
        val response = requestLabelsByPrefix("CARD_APPLY_V2_TDC_COLOR_SELECTION")
        return Result.Success(
            SelCardColorInitialDataModel(
                title = response.findLabel("CARD_APPLY_V2_TDC_COLOR_SELECTION_TITLE"),
                text = response.findLabel("CARD_APPLY_V2_TDC_COLOR_SELECTION_TEXT_1"),
                questionStore1 = response.findLabel("CARD_APPLY_V2_TDC_COLOR_SELECTION_QUESTION_STORE_TEXT_1"),
                questionStore2 = response.findLabel("CARD_APPLY_V2_TDC_COLOR_SELECTION_QUESTION_STORE_TEXT_2"),
                questionStoreDigits = response.findLabel("CARD_APPLY_V2_TDC_COLOR_SELECTION_QUESTION_STORE_8_DIGITS_INPUT"),
                questionStoreEnable = response.findLabel("CARD_APPLY_V2_TDC_COLOR_SELECTION_QUESTION_STORE_ENABLE") == "true"
            )
        )
    }

    override suspend fun validationIne(incodeToken: String, scrapingMethod: Boolean): Result<Boolean> {
        val response =
            safeApiCall { service.validateIne(SelIneValidationRequestBodyModel(incodeToken, scrapingMethod)) }
        // A success carries no payload onward and becomes Result.Success(true); any other result
        // is cast to Result.Error and returned as it is.
        return when (response) {
            is Result.Success -> Result.Success(true)
            else -> response as Result.Error
        }
    }

    override suspend fun saveSelectColorCardData(model: SelCardApplyModel): Result<SelCardApplyModel> {
        return safeApiCall {
            // The profile id is read inside the same safeApiCall block as the update, and a
            // missing id falls back to an empty string that is sent as is.
            val profileId = PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.ProfileId) ?: ""
            service.updateUserData(model, profileId).data.toModel()
        }
    }

    private suspend fun requestLabelsByPrefix(key: String): Result<SelCreditDataDto?> {
        return safeApiCall { service.getCreditLabelsByPrefix(key).data }
    }
}
