/*
 * Passes each call from the financial-data step on to the interactor. The label model is wrapped
 * in Result.Success here, and the update calls return the interactor's Result unchanged.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.financialData

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelFinancialDataInitialDataModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.FinancialDataV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

/**
 * FinancialDataV2Presenter delegating to the interactor
 */
internal class FinancialDataV2Presenter(
    private val interactor: SelV2Contract.FinancialDataV2InteractorInterface
) : SelV2Contract.FinancialDataV2PresenterInterface {

    /**
     * The interactor returns a bare model, so this method reports success whenever that call
     * returns normally.
     */
    override suspend fun getLabels(prefix: String): Result<SelFinancialDataInitialDataModel> = Result.Success(
        interactor.getLabels(
            applicationId = prefix
        )
    )

    override suspend fun updateUserData(model: SelCardApplyModel): Result<SelCardApplyModel> = interactor.updateUserData(cardApplyModel = model)
    override suspend fun getUpdateUserData(data: FinancialDataV2State.OnUpdateUserData): Result<Boolean> = interactor.getUpdateUserData(onUpdateUserData = data)
}
