/*
 * States for the version-two financial data screen: Loading, user-data and label results wrapped
 * in the project's Result type, and data-free signals for finished Incode onboarding and for
 * starting signature capture.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelFinancialDataInitialDataModel

sealed class FinancialDataV2State {
    data class OnUpdateUserData(val result : Result<SelCardApplyModel>):FinancialDataV2State()
    data class OnGetLabel(val initialData: Result<SelFinancialDataInitialDataModel>) : FinancialDataV2State()

    object Loading : FinancialDataV2State()

    object OnCompleteIncodeOnboarding:FinancialDataV2State()

    object OnGetStarSignature:FinancialDataV2State()
}
