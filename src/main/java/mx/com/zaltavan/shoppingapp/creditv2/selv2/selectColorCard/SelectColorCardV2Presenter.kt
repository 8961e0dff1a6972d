/*
 * Passes each label, ID validation and save call straight through to the interactor and returns
 * its Result unchanged. It keeps no state and adds no mapping of its own, so the caller sees the
 * same success and error values the interactor produces, in the same coroutine.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.selectColorCard

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelCardColorInitialDataModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelectColorCardV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelectColorCardV2PresenterInterface

class SelectColorCardV2Presenter(
    private val interactor: SelectColorCardV2InteractorInterface
) : SelectColorCardV2PresenterInterface {


    override suspend fun getLabels(): Result<SelCardColorInitialDataModel> {
        return interactor.getLabels()
    }

    override suspend fun validationIne(incodeToken: String, scrapingMethod: Boolean): Result<Boolean> {
        return interactor.validationIne(incodeToken, scrapingMethod)
    }

    override suspend fun saveSelectColorCardData(model: SelCardApplyModel): Result<SelCardApplyModel> {
        return interactor.saveSelectColorCardData(model)
    }
}
