/*
 * Defines the sealed set of actions for the address step, where each subclass carries only the
 * input its request needs. That input is a postal code, a state id, a municipality id with a state
 * id, or a full SelCardApplyModel. Two actions are singletons with no data. Because the class is
 * sealed, a `when` over these actions can be exhaustive.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.sel.SelCardApplyModel

sealed class PersonalDataAddressV2Actons{
    data class GetLabelsAndStatesCityAndSuburbs(val postalCode: String) : PersonalDataAddressV2Actons()


    data class GetCitiesByPostalCode(val postalCode: String) : PersonalDataAddressV2Actons()


    data class GetMunicipalitiesByState(val stateId: String) : PersonalDataAddressV2Actons()


    /**
     * Carries the state id together with the municipality id, so the handler receives both values
     * in one action.
     */
    data class GetSuburbsByMunicipality(val municipalityId: String, val stateId: String) : PersonalDataAddressV2Actons()

    data class UpdateUserAddress(val userData: SelCardApplyModel) : PersonalDataAddressV2Actons()

    object sendIncodeFields:PersonalDataAddressV2Actons()

    object GetShippingJustMe : PersonalDataAddressV2Actons()

}
