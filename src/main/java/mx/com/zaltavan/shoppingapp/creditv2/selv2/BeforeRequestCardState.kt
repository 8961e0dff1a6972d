/*
 * Lists the states reachable before a card request, from Loading to finished SDK setup.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelInitIncodeModuleModel
import mx.com.zaltavan.data.sel.SelStartRequestCardInitialDataModel

sealed class BeforeRequestCardState {
    object Loading : BeforeRequestCardState()

    /**
     * Unlike OnInitIncodeModule, this state wraps its model in the project's Result type rather
     * than holding it bare.
     */
    data class OnGetStartRequestInitialData(
        val initialData: Result<SelStartRequestCardInitialDataModel>
    ) : BeforeRequestCardState()

    data class OnInitIncodeModule(val data: SelInitIncodeModuleModel) : BeforeRequestCardState()

    object SuccessInitSDKIncode : BeforeRequestCardState()
}
