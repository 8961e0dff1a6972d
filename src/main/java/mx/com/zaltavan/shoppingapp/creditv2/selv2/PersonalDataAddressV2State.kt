/*
 * Defines the sealed set of states the address step can emit: a loading marker, one result per
 * lookup or update, and two onboarding outcomes. The three lookup results pair their data with an
 * errorMessage string instead of using separate error subclasses, so a consumer has to read both
 * fields to know the outcome.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelCardColorInitialDataModel
import mx.com.zaltavan.data.sel.SelSepomesCitiesModel
import mx.com.zaltavan.data.sel.SelSepomexMunicipalitiesModel
import mx.com.zaltavan.data.sel.SelSepomexSuburbsModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress.SelAddressLabelsStatesCityAndSuburbsModel

sealed class PersonalDataAddressV2State {
    /**
     * As a data object, it has type-based equality and a readable toString.
     */
    data object Loading : PersonalDataAddressV2State()

    data class GottenLabelsStatesCityAndSuburbs(val data: SelAddressLabelsStatesCityAndSuburbsModel):PersonalDataAddressV2State()

    data class GottenCities(
        val cities: List<SelSepomesCitiesModel>,
        val errorMessage: String
    ) : PersonalDataAddressV2State()


    /**
     * The first element of the Pair is a String kept alongside the municipality list.
     */
    data class GottenMunicipalitiesByState(
        val result: Pair<String, List<SelSepomexMunicipalitiesModel>>,
        val errorMessage: String
    ) : PersonalDataAddressV2State()


    data class GottenSuburbsByMunicipality(
        val result: List<SelSepomexSuburbsModel>,
        val errorMessage: String
    ) : PersonalDataAddressV2State()


    data class UpdatedUserAddress(val result: SelCardApplyModel) : PersonalDataAddressV2State()

    data class ShippingJustMe(val label:String) : PersonalDataAddressV2State()

    /**
     * Wraps a Result, so success and failure of this load travel in the same state.
     */
    data class OnGetCardColorInitialData(val initialData:Result<SelCardColorInitialDataModel>) : PersonalDataAddressV2State()

    /**
     * Declared as a plain class rather than an object or data class, so equality is by identity
     * and two instances never compare equal.
     */
    class CompleteIncodeOnboarding constructor():PersonalDataAddressV2State()

}
