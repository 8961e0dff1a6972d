/*
 * Forwards label loading to the interactor and wraps its model in Result.Success.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.locationRuc

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelGeolocationInitialDataModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class LocationRucV2Presenter(
    private val interactor: SelV2Contract.LocationRucV2InteractorInterface
) : SelV2Contract.LocationRucV2PresenterInterface {

    override suspend fun getLabels(): Result<SelGeolocationInitialDataModel> {
        // An exception thrown by the interactor propagates to the caller, because no failure
        // Result is built here.
        return Result.Success(interactor.getLabels())
    }
}
