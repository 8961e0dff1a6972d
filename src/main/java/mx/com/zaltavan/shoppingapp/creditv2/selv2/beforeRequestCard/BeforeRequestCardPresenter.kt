/*
 * Passes the before-request-card screen's data and geolocation calls to the interactor and its
 * navigation calls to the router, keeping no state of its own.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.beforeRequestCard

import android.app.Application

import androidx.navigation.NavController

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelStartRequestCardInitialDataModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class BeforeRequestCardPresenter(
    private val context: Application,
    private val router: SelV2Contract.SelRouter,
    private val interactor: SelV2Contract.BeforeRequestCardInteractorInterface,
) : SelV2Contract.BeforeRequestCardPresenterInterface {

    /**
     * Always wraps the interactor's data in Result.Success, so any exception from getInitialData
     * goes to the caller instead of becoming a failure Result.
     */
    override suspend fun getStartRequestCardInitialData(
        cardSelected: String
    ): Result<SelStartRequestCardInitialDataModel> =
        Result.Success(data = interactor.getInitialData(cardSelected))

    override suspend fun sendGeolocation(latitude: Double, longitude: Double, rucId: String) {
        interactor.sendGeolocation(latitude, longitude, rucId)
    }

    /**
     * Hands the NavController to the router, which the later navigation call relies on.
     */
    override fun bindController(navController: NavController) {
        router.bindController(navController)
    }

    override fun goToIDCaptureInfoView() = router.navigatesToDocumentCapture()
}
