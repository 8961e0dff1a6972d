/*
 * Passes additional-data update requests straight to the interactor without adding logic, and
 * returns the interactor's Result, success or error, unchanged to the caller.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData.additionalDataReferences

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelAdditionalDataModel
import mx.com.zaltavan.data.sel.SelGenericResponseModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class AdditionalDataReferencesV2Presenter(
    private val interactor: SelV2Contract.AdditionalDataReferencesV2InteractorInterface
) : SelV2Contract.AdditionalDataReferencesV2PresenterInterface {

    override suspend fun updateAdditionalData(model: SelAdditionalDataModel): Result<SelGenericResponseModel> {
        return interactor.updateAdditionalData(model)
    }
}
