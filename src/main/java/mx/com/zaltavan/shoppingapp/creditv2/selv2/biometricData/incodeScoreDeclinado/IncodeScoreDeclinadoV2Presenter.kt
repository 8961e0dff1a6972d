/*
 * Passes each request of the declined-score screen to its interactor and returns the interactor's
 * result; getApplicationStatus, putCardApplyStatusProvider and getHtml hand back its Result
 * untouched.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.incodeScoreDeclinado

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelDeleteSelBodyModel
import mx.com.zaltavan.data.sel.SelFinalStatusInitialDataModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class IncodeScoreDeclinadoV2Presenter(
    private val interactor: SelV2Contract.IncodeScoreDeclinadoV2InteractorInterface
) : SelV2Contract.IncodeScoreDeclinadoV2PresenterInterface {
    override suspend fun getLabels(): Result<SelFinalStatusInitialDataModel> {
        // The interactor returns labels as a plain model, so they are wrapped here; this path
        // never yields Result.Error, and an exception from the interactor propagates to the
        // caller.
        return Result.Success(interactor.getLabels())
    }
    override suspend fun getApplicationStatus(applicationNumber: String): Result<SelCardApplyModel> {
        return interactor.getApplicationStatus(applicationNumber)
    }

    override suspend fun putCardApplyStatusProvider(model: SelDeleteSelBodyModel): Result<Boolean> {
        return interactor.putCardApplyStatusProvider(model)
    }

    override suspend fun getHtml(prefix:String): Result<String> {
        return interactor.getHtml(prefix)
    }

}
