/*
 * Sends the user's additional-data model to the SEL service together with the stored profile id,
 * and converts the service response into a Result of the generic response model.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData.additionalDataReferences

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelAdditionalDataModel
import mx.com.zaltavan.data.sel.SelGenericResponseModel
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class AdditionalDataReferencesV2Interactor(
    val service: SelService
) : SelV2Contract.AdditionalDataReferencesV2InteractorInterface {

    override suspend fun updateAdditionalData(model: SelAdditionalDataModel): Result<SelGenericResponseModel> = safeApiCall {
        // When no profile id is stored, an empty string is sent instead, so the request still goes
        // out.
        val profileId = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.ProfileId) ?: ""
        service.updateAdditionalData(model, profileId).toModel()
    }
}
