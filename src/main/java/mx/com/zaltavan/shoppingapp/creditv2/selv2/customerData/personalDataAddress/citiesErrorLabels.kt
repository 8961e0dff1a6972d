package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCreditDataDto

/**
 * Se obtienen los errores para ciudades
 */
suspend fun citiesErrorLabels(model: PersonalDataAddressV2ViewModel): Result<SelCreditDataDto> =
    model.presenter.getLabelsByPrefix("CARD_APPLY_V2_SEPOMEX_ERROR")
