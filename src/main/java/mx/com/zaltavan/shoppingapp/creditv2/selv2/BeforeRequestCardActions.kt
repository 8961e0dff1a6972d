/*
 * Lists the inputs the card-request start screen can send; because the class is sealed, a when
 * over these cases can be exhaustive without an else branch.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.sel.SelInitIncodeModuleModel

sealed class BeforeRequestCardActions {
    object GetStartRequestCardInitialData : BeforeRequestCardActions()

    object goToIDCaptureInfoView : BeforeRequestCardActions()

    data class SendGeolocation(
        val latitude: Double,
        val longitude: Double,
        val token: String
    ) : BeforeRequestCardActions()

    data class InitIncodeModule(val data: SelInitIncodeModuleModel) : BeforeRequestCardActions()
}
