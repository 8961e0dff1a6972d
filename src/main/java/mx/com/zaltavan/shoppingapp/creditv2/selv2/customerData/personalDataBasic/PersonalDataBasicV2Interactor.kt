/*
 * Fetches the personal-data screen labels and saves the applicant's basic data through SelService,
 * wrapping each service call in safeApiCall so callers receive a Result. getLabels requests every
 * label under one prefix and then picks two texts from that single response. saveUserData attaches
 * the stored profile id to the request and maps the returned data to a model.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataBasic

import com.zaltavan.credit.landing.utils.findLabel

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelCreditDataDto
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.SelUserDataResumeInitialDataModel
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PersonalDataBasicV2InteractorInterface

class PersonalDataBasicV2Interactor (private val service: SelService) :
    PersonalDataBasicV2InteractorInterface {


    /**
     * Get initial data
     */
    override suspend fun getLabels(): SelUserDataResumeInitialDataModel {
        // One request serves both lookups below, so both keys must start with this prefix.
        val labels = requestLabelsByPrefix("CARD_APPLY_V2_PERSONAL_DATA")

        return SelUserDataResumeInitialDataModel(
            labels.findLabel("CARD_APPLY_V2_PERSONAL_DATA_TEXT_1"),
            labels.findLabel("CARD_APPLY_V2_PERSONAL_DATA_TEXT_2")
        )
    }

    override suspend fun saveUserData(model: SelCardApplyModel): Result<SelCardApplyModel> {
        return safeApiCall {
            val profileId =
                PropertiesManager.getInstance()
                    .readProperty(PropertiesManager.StoredProperty.ProfileId) ?: ""
            val result = service.saveUserData(model, profileId)
            result.data.toModel()
        }
    }

    private suspend fun requestLabelsByPrefix(prefix: String): Result<SelCreditDataDto> {
        return safeApiCall {
            service.getCreditLabelsByPrefix(prefix).data
        }
    }
}
