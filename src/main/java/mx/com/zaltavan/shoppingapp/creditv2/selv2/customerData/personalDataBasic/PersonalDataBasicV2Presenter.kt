/*
 * Passes the personal-data screen's load and save calls straight to the interactor and sends
 * navigation to the router, keeping no state of its own.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataBasic

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelUserDataResumeInitialDataModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PersonalDataBasicV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PersonalDataBasicV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelRouter

class PersonalDataBasicV2Presenter(
        private val interactor: PersonalDataBasicV2InteractorInterface,
        private val router: SelRouter
) : PersonalDataBasicV2PresenterInterface {

    override suspend fun getLabels(): Result<SelUserDataResumeInitialDataModel> {
        // The interactor returns a plain model rather than a Result, so this method itself always
        // yields Success.
        return Result.Success(interactor.getLabels())
    }

    override suspend fun saveUserData(model: SelCardApplyModel): Result<SelCardApplyModel> {
        // Unlike getLabels, the interactor's Result, whether success or error, is passed through
        // unchanged.
        return interactor.saveUserData(model)
    }
    override fun gotoPersonalDataAddress() {
        router.navigatesToAddressCapture()
    }

}
