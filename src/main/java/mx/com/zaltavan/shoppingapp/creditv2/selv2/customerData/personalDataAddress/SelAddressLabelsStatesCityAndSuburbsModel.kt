/*
 * Mutable holder of state and city lists, an integer field defaulting to 1, and a Spanish error
 * text for an unknown postal code; every field has a default.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import mx.com.zaltavan.data.sel.SelSepomesCitiesModel
import mx.com.zaltavan.data.sel.SelSepomexStatesModel

data class SelAddressLabelsStatesCityAndSuburbsModel(
    var phoneStateByLabel: Int = 1,
    var states: List<SelSepomexStatesModel> = listOf(),
    var cities: List<SelSepomesCitiesModel> = listOf(),
    var statesLabelError: String = "El código postal no existe, intenta buscar seleccionando el Estado, Municipio y Colonia"
)
