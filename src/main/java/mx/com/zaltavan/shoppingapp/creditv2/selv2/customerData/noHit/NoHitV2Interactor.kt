/*
 * Sends the customer's no-hit data to SelService along with the stored profile id, and maps the
 * response data back to a SelCardApplyModel inside safeApiCall.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.noHit

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelService
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.NoHitV2InteractorInterface

class NoHitV2Interactor (val service: SelService) : NoHitV2InteractorInterface{

    override suspend fun updateUserData(model: SelCardApplyModel): Result<SelCardApplyModel> {
        return safeApiCall {
            // The profile id is read on each call rather than cached, so a later change is picked
            // up; if none is stored, an empty string is sent.
            val profileId = PropertiesManager.getInstance()
                .readProperty(PropertiesManager.StoredProperty.ProfileId) ?: ""
            service.updateUserData(model, profileId).data.toModel()
        }
    }
}
