/*
 * Requests for the version-two financial data screen: update user data, finish Incode onboarding,
 * fetch labels for a chosen card, or start signature capture.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelFinancialDataInitialDataModel

sealed class FinancialDataV2Actions{
    data class UpdateUserData(val userData: SelCardApplyModel):FinancialDataV2Actions()
    object CompleteIncodeOnboarding:FinancialDataV2Actions()

    data class  GetLabels(
        val cardSelected: String
    ) : FinancialDataV2Actions()

    /**
     * The data is private, so a handler matching this case cannot read it back.
     */
    data class signatureCaptureInitFlow(private val data:SelFinancialDataInitialDataModel): FinancialDataV2Actions()
}
