package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelSepomexStatesModel

/**
 * Funcion suspension para obtener los estados
 */
suspend fun statesResult(model: PersonalDataAddressV2ViewModel): Result<List<SelSepomexStatesModel>> =
    model.presenter.getStates()
