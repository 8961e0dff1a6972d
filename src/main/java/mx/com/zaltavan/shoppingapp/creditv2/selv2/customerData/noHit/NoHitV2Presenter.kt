/*
 * Passes each update request straight to the injected interactor and returns its Result unchanged;
 * the presenter adds no checks, mapping or state, so the view model gets exactly what the
 * interactor produced.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.noHit

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.NoHitV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.NoHitV2PresenterInterface

class NoHitV2Presenter (
    private val interactor: NoHitV2InteractorInterface
) : NoHitV2PresenterInterface {

    override suspend fun updateUserData(model: SelCardApplyModel): Result<SelCardApplyModel> {
        return interactor.updateUserData(model)
    }
}
