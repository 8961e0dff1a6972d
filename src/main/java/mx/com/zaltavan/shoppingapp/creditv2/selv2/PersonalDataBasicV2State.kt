/*
 * Describes what the personal data screen can be in: a single shared Loading object, or a wrapped
 * result from fetching initial labels or from saving user data.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelUserDataResumeInitialDataModel

sealed class PersonalDataBasicV2State {
    object Loading : PersonalDataBasicV2State()
    data class OnGetLabel(val result: Result<SelUserDataResumeInitialDataModel>) :
        PersonalDataBasicV2State()

    /**
     * The wrapped model is nullable, so anyone reading this state must handle a result that holds
     * no card application.
     */
    data class OnSaveUserData(val result: Result<SelCardApplyModel?>) : PersonalDataBasicV2State()
}
