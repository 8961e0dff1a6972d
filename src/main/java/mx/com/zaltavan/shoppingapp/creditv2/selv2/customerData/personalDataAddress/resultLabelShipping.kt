package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCreditDataDto

/**
 * Funcion suspension para obtener los labels del apartado de envios
 */
suspend fun resultLabelShipping(model: PersonalDataAddressV2ViewModel) : Result<SelCreditDataDto> = model.presenter.getLabelsByPrefix("CARD_APPLY_V2_SHIPPING_JUSTME")
