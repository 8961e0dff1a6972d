/*
 * Fetches the label catalogs under the CARD_APPLY prefix and saves the additional-data form
 * through SelService, mapping each response to its model type. Both calls run inside safeApiCall,
 * and its Result is what callers receive.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelAdditionalDataModel
import mx.com.zaltavan.data.sel.SelCatalogsModel
import mx.com.zaltavan.data.sel.SelGenericResponseModel
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class AdditionalDataV2Interactor(val service: SelService) :
    SelV2Contract.AdditionalDataV2InteractorInterface {

    override suspend fun getLabels(): Result<List<SelCatalogsModel>> {
        return safeApiCall {
            // Only the entries in data.catalogs are kept and each is converted with toModel, so an
            // empty catalog list maps to an empty list.
            service.getCatalogsByPrefix("CARD_APPLY").data.catalogs.map {
                it.toModel()
            }
        }
    }

    override suspend fun saveUserWorkAdditionalData(
        model: SelAdditionalDataModel,
        isNewFlow: Boolean
    ): Result<SelGenericResponseModel> {
        return safeApiCall {
            // The profile id is read from stored properties on every save rather than cached; if
            // none is stored, the request still goes out with an empty id.
            val profileId = PropertiesManager.getInstance().readProperty(
                PropertiesManager.StoredProperty.ProfileId
            ) ?: ""
            service.saveAdditionalData(model, profileId, isNewFlow).toModel()
        }
    }

}
