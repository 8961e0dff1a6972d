package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelSepomesCitiesModel

/**
 * Se obtiene la informacion relacionada al codigo postal indicado por el usuario
 */
suspend fun postalCodeResult(model: PersonalDataAddressV2ViewModel, postalCode: String) : Result<List<SelSepomesCitiesModel>> =
    model.presenter.getPostalCode(postalCode)
