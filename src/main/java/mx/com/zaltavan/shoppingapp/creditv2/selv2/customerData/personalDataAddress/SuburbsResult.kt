/*
 * Passes the municipality and state ids, in that order, to the presenter's suburb lookup and
 * returns its Result as it is.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelSepomexSuburbsModel

 suspend fun PersonalDataAddressV2ViewModel.suburbsResult(
    municipalityId: String,
    stateId: String
): Result<List<SelSepomexSuburbsModel>> =
    presenter.getSuburbs(municipalityId, stateId)
