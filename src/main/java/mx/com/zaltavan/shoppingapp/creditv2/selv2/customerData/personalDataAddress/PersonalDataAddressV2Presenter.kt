/*
 * Every address-step request is forwarded unchanged to the interactor, and its Result is returned
 * as is, so the presenter adds no caching, mapping or error handling of its own; each call is
 * suspend and must run inside a coroutine.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelCardColorInitialDataModel
import mx.com.zaltavan.data.sel.SelCreditDataDto
import mx.com.zaltavan.data.sel.SelSepomesCitiesModel
import mx.com.zaltavan.data.sel.SelSepomexMunicipalitiesModel
import mx.com.zaltavan.data.sel.SelSepomexStatesModel
import mx.com.zaltavan.data.sel.SelSepomexSuburbsModel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PersonalDataAddressV2InteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PersonalDataAddressV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelRouter

/**
 * Collaborators arrive through the constructor, and every data result returned here comes from the
 * interactor.
 */
class PersonalDataAddressV2Presenter(
    private val router: SelRouter,
    private val interactor: PersonalDataAddressV2InteractorInterface
) : PersonalDataAddressV2PresenterInterface {

    /**
     * The renewData flag passes through untouched, and the interactor decides what it changes.
     */
    override suspend fun getCardColorInitialData(renewData: Boolean): Result<SelCardColorInitialDataModel> {
        return interactor.getCardColorInitialData(renewData)
    }

    override suspend fun getLabelsByPrefix(prefix: String): Result<SelCreditDataDto> {
        return interactor.getLabelsByPrefix(prefix)
    }

    /**
     * For the same kind of prefix argument, this returns a plain String Result, while
     * getLabelsByPrefix returns a SelCreditDataDto.
     */
    override suspend fun getLabels(prefix: String): Result<String> {
        return interactor.getLabels(prefix)
    }

    override suspend fun getStates(): Result<List<SelSepomexStatesModel>> {
        return interactor.getStates()
    }

    override suspend fun getMunicipalities(location: String): Result<List<SelSepomexMunicipalitiesModel>> {
        return interactor.getMunicipalities(location)
    }

    /**
     * Both strings are passed in the same order, state first, then municipality.
     */
    override suspend fun getSuburbs(state: String, municipality: String): Result<List<SelSepomexSuburbsModel>> {
        return interactor.getSuburbs(state, municipality)
    }

    override suspend fun getPostalCode(zipCode: String): Result<List<SelSepomesCitiesModel>> {
        return interactor.getPostalCode(zipCode)
    }

    /**
     * The result is the interactor's Result wrapping a SelCardApplyModel, not the argument itself.
     */
    override suspend fun updateUserAddress(model: SelCardApplyModel): Result<SelCardApplyModel> {
        return interactor.updateUserAddress(model)
    }

}
