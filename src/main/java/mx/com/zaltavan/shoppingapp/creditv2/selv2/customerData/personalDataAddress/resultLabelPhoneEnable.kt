package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import mx.com.zaltavan.data.Result

/**
 * Se obtiene el label de habilitacion del telefono personal
 */
suspend fun resultLabelPhoneEnable(model: PersonalDataAddressV2ViewModel) : Result<String> =
    model.presenter.getLabels("CARD_APPLY_LBL_PERSONAL_PHONE_ENABLE")
