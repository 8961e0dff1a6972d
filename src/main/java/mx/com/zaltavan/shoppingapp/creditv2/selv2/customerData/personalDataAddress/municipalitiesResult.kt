package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelSepomexMunicipalitiesModel

/**
 * Se obtienen los municipios del estado indicado
 */
suspend fun municipalitiesResult(model: PersonalDataAddressV2ViewModel, stateId: String): Result<List<SelSepomexMunicipalitiesModel>> =
    model.presenter.getMunicipalities(stateId)
