/*
 * Asks the presenter for every label under the SEPOMEX error prefix and returns its Result
 * unchanged.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCreditDataDto

 suspend fun PersonalDataAddressV2ViewModel.suburbsLabelsResult(): Result<SelCreditDataDto> =
    presenter.getLabelsByPrefix("CARD_APPLY_V2_SEPOMEX_ERROR")
