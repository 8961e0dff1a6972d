/*
 * Defines the actions for the basic personal-data step: saving a SelCardApplyModel, requesting
 * labels, and going to the address step, where the last two carry no data.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.sel.SelCardApplyModel

sealed class PersonalDataBasicV2Actions {
    data class SaveUserData(val userData: SelCardApplyModel) : PersonalDataBasicV2Actions()

    object GetLabels : PersonalDataBasicV2Actions()

    object GoToPersonalDataAddress : PersonalDataBasicV2Actions()

}
