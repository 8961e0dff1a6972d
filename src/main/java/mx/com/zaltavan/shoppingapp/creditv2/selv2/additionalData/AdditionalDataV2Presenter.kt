/*
 * Passes label loading and additional-data saving straight through to the interactor with no
 * checks or mapping, so the view model sees exactly the interactor's Result values.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelAdditionalDataModel
import mx.com.zaltavan.data.sel.SelCatalogsModel
import mx.com.zaltavan.data.sel.SelGenericResponseModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class AdditionalDataV2Presenter(private val interactor: SelV2Contract.AdditionalDataV2InteractorInterface) :
    SelV2Contract.AdditionalDataV2PresenterInterface {

    override suspend fun getLabels(): Result<List<SelCatalogsModel>> {
        return interactor.getLabels()
    }

    /**
     * isNewFlow is forwarded unchanged; the interactor sends it to the service along with the
     * stored profile id.
     */
    override suspend fun saveUserWorkAdditionalData(
        model: SelAdditionalDataModel,
        isNewFlow: Boolean
    ): Result<SelGenericResponseModel> {
        return interactor.saveUserWorkAdditionalData(model, isNewFlow)
    }

}
