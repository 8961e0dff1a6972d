/*
 * Drives the address step of a card application. The screen sends PersonalDataAddressV2Actons to
 * executeAction, which routes each one to a private method. That method calls the presenter to
 * look up cities, states, municipalities or suburbs, or to save the address, and publishes a
 * PersonalDataAddressV2State through a single LiveData. Lookups run on Dispatchers.IO, often with
 * labels fetched in parallel through async, and results come back with postValue, while Loading is
 * set with value on the main thread. Failed lookups and address updates go to saveLogEvent, which
 * adds shared device and flow fields to each log map.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataAddress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zaltavan.credit.landing.utils.findLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.core.views.CoreBaseViewModel
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelSepomesCitiesModel
import mx.com.zaltavan.data.sel.SelSepomexStatesModel
import mx.com.zaltavan.data.sel.SelSepomexSuburbsModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PersonalDataAddressV2Actons
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PersonalDataAddressV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PersonalDataAddressV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionAddAddressData
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionAddAddressDataAppsFlyers

/**
 * The presenter does the network and data work, logInteractor receives log events, and utils
 * supplies the card, interview and configuration values used in analytics and logs.
 */
class PersonalDataAddressV2ViewModel(val presenter: PersonalDataAddressV2PresenterInterface,
    private val logInteractor: SelReportInteractor,
    private val utils: AppDataUtils
    ): CoreBaseViewModel() {
    /**
     * This is the single state stream for the screen. It is written with value from main-thread
     * code and with postValue from IO coroutines. Observers read it through the read-only
     * personalDataAddressV2State.
     */
    internal val _personalDataAddressV2State = MutableLiveData<PersonalDataAddressV2State>()
    val personalDataAddressV2State: LiveData<PersonalDataAddressV2State> get() = _personalDataAddressV2State

    /**
     * Each action maps to exactly one handler. Only GetShippingJustMe is handled inline, because
     * it needs nothing beyond one label lookup.
     */
    fun executeAction(action: PersonalDataAddressV2Actons) {
        when (action) {
            is PersonalDataAddressV2Actons.GetCitiesByPostalCode -> {
                getCities(action.postalCode)
            }

            is PersonalDataAddressV2Actons.GetMunicipalitiesByState -> {
                getMunicipalitiesByState(action.stateId)
            }

            is PersonalDataAddressV2Actons.GetSuburbsByMunicipality -> {
                getSuburbsByMunicipality(action.municipalityId, action.stateId)
            }

            is PersonalDataAddressV2Actons.UpdateUserAddress -> {
                updateUserAddress(action.userData)
            }

            is PersonalDataAddressV2Actons.GetLabelsAndStatesCityAndSuburbs -> {
                getLabelsAndStatesCityAndSuburbs(action.postalCode)
            }

            is PersonalDataAddressV2Actons.sendIncodeFields -> {
                sendIncodeFields()
            }

            is PersonalDataAddressV2Actons.GetShippingJustMe -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val resultLabelsShipping = async {
                        resultLabelShipping(this@PersonalDataAddressV2ViewModel)
                    }
                    val responseShipingJustMe = resultLabelsShipping.await()
                    // Only a successful labels result is set; a failure leaves the current
                    // state unchanged. Set on the main thread: the screen asks for it together with its initial data
                    // (or its labels, states and cities), and a postValue could replace that result, leaving it loading.
                    if (responseShipingJustMe is Result.Success) withContext(Dispatchers.Main) {
                        _personalDataAddressV2State.value = PersonalDataAddressV2State.ShippingJustMe( responseShipingJustMe.findLabel("CARD_APPLY_V2_SHIPPING_JUSTME"))

                    }
                }
            }
        }
    }

    /**
     * Sets Loading first, then posts the presenter's card-color initial data unchanged, whether it
     * succeeded or failed. The screen has to handle both cases inside OnGetCardColorInitialData.
     */
    private fun sendIncodeFields() {
        _personalDataAddressV2State.value = PersonalDataAddressV2State.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val resultCardColor = presenter.getCardColorInitialData(false)
            _personalDataAddressV2State.postValue(PersonalDataAddressV2State.OnGetCardColorInitialData(resultCardColor))
        }
    }

    /**
     * Gathers everything the first address screen needs into one
     * SelAddressLabelsStatesCityAndSuburbsModel. The phone label, error labels and states are
     * fetched in parallel while the postal-code lookup runs on this coroutine. Every part is
     * optional: a failed part leaves its field at the model's default, and the combined model is
     * posted at the end in every case.
     */
    private fun getLabelsAndStatesCityAndSuburbs(postalCode: String) {
        _personalDataAddressV2State.value = PersonalDataAddressV2State.Loading

        viewModelScope.launch(Dispatchers.IO) {
            val responseCity = SelAddressLabelsStatesCityAndSuburbsModel()

            val resultPhoneByLabel = async {
                resultLabelPhoneEnable(this@PersonalDataAddressV2ViewModel)
            }

            val responseLabelError = async {
                labelsAndStatesErrorLabels(this@PersonalDataAddressV2ViewModel)
            }
            val responseStates = async {
                presenter.getStates()
            }
            val responseCities = presenter.getPostalCode(postalCode)
            val responsePhoneByLabel = resultPhoneByLabel.await()
            if (responsePhoneByLabel is Result.Success) {
                // The phone label text must parse as an integer. Otherwise toInt throws inside
                // this coroutine and nothing is posted.
                responseCity.phoneStateByLabel = (resultPhoneByLabel.await() as Result.Success<String>).data.toInt()
            }
            val labels = responseLabelError.await()
            if (labels is Result.Success) {
                responseCity.statesLabelError = responseLabelError.await().findLabel("CARD_APPLY_V2_SEPOMEX_ERROR_CP")
            }

            val states = responseStates.await()
            // If the states fail, the failure is logged and responseCity.states keeps its default.
            // The city branch below then skips the municipality lookup, because it requires a
            // non-empty state list.
            if (states !is Result.Success) {
                saveLogEvent(mapOf("flowStep" to "DP1",
                    "sepomex" to responseStates.await(),
                    "actionResponse" to "ERROR",
                    "error" to responseStates.await().toString()))
            }else{
                responseCity.states = (responseStates.await() as Result.Success<List<SelSepomexStatesModel>>).data
            }

            if (responseCities is Result.Success) {
                val cities = responseCities.data
                responseCity.cities = cities
                // The state name of the first returned city is matched against the state list to
                // find its stateId. For example, if cities[0].state equals the state field of one
                // entry, that entry's stateId starts the municipality lookup. If no entry matches,
                // stateId stays empty and no lookup starts.
                if(cities.isNotEmpty() && responseCity.states.isNotEmpty()){
                    val cityName = cities[0].state
                    val stateFiltered = responseCity.states.firstOrNull { state -> state.state == cityName }
                    val stateId = stateFiltered?.stateId ?: ""
                    presenter.getStates()
                    if (stateId.isNotEmpty()) {
                        // This call is made from an IO coroutine. getMunicipalitiesByState
                        // switches to Main itself before writing value, so it can be called here.
                        getMunicipalitiesByState(stateId)
                    }
                }
            } else {
                saveLogEvent(mapOf("flowStep" to "DP1",
                    "sepomex" to responseCities,
                    "actionResponse" to "ERROR",
                    "error" to responseCities.toString()))
            }
            _personalDataAddressV2State.postValue(PersonalDataAddressV2State.GottenLabelsStatesCityAndSuburbs(responseCity))
        }
    }

    /**
     * Hops to Dispatchers.Main so that value can be written even when the caller is on an IO
     * thread, as in getLabelsAndStatesCityAndSuburbs. The actual loading then runs in a separate
     * IO coroutine through loadMunicipalitiesByState.
     */
    private fun getMunicipalitiesByState(stateId: String) {
        viewModelScope.launch(Dispatchers.Main) {
            _personalDataAddressV2State.value = PersonalDataAddressV2State.Loading
            viewModelScope.launch(Dispatchers.IO) {
                loadMunicipalitiesByState(this, stateId)
            }
        }
    }

    /**
     * Saves the address through the presenter. On success it sends both analytics tags, logs the
     * response as JSON and posts UpdatedUserAddress. On failure it sends the same tags with the
     * localized connection-error text, logs the error, and posts no new state, so Loading set here
     * stays the current value.
     */
    private fun updateUserAddress(userData: SelCardApplyModel) {
        _personalDataAddressV2State.value = PersonalDataAddressV2State.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val response = presenter.updateUserAddress(userData)
            if (response is Result.Success) {
                tagActionAddAddressData(userData.homePostalCode.toString(),
                    userData.homeState.toString(),
                    userData.homeMunicipality.toString(),
                    userData.homeNeighborhood.toString(),
                    utils.cardSelected.ifEmpty { AppContext.instance.cardSelected.toString() },
                    true
                )
                tagActionAddAddressDataAppsFlyers(userData.homePostalCode.toString(),
                    userData.homeState.toString(),
                    userData.homeMunicipality.toString(),
                    userData.homeNeighborhood.toString(),
                    utils.cardSelected.ifEmpty { AppContext.instance.cardSelected.toString() },
                    true
                )
                saveLogEvent(mapOf("flowStep" to "DP1",
                    "cardApply" to Gson().toJson(response)))
                // Inside this branch response is smart-cast to Result.Success, which makes data
                // reachable.
                _personalDataAddressV2State.postValue(PersonalDataAddressV2State.UpdatedUserAddress(response.data))
            }else{
                tagActionAddAddressData(userData.homePostalCode.toString(),
                    userData.homeState.toString(),
                    userData.homeMunicipality.toString(),
                    userData.homeNeighborhood.toString(),
                    utils.cardSelected.ifEmpty { AppContext.instance.cardSelected.toString() },
                    true,
                    AppContext.instance.context.getString(R.string.msg_error_connection)
                )
                tagActionAddAddressDataAppsFlyers(userData.homePostalCode.toString(),
                    userData.homeState.toString(),
                    userData.homeMunicipality.toString(),
                    userData.homeNeighborhood.toString(),
                    utils.cardSelected.ifEmpty { AppContext.instance.cardSelected.toString() },
                    true,
                    AppContext.instance.context.getString(R.string.msg_error_connection)
                )
                saveLogEvent(mapOf("flowStep" to "DP1",
                    "cardApply" to Gson().toJson(response),
                    "actionResponse" to "ERROR",
                    "ERROR" to response))
            }

        }
    }

    /**
     * Suburbs and the generic error label are fetched in parallel. The label is awaited on both
     * paths, so it always ends up in the posted message together with the suburb list or an empty
     * list.
     */
    private fun getSuburbsByMunicipality(municipalityId: String, stateId: String) {
        _personalDataAddressV2State.value = PersonalDataAddressV2State.Loading
        viewModelScope.launch(Dispatchers.IO) {
            val resultSuburbs = async {
                suburbsResult(municipalityId, stateId)
            }
            val resultLabels = async {
                suburbsLabelsResult()
            }
            val suburbError = resultSuburbs.await()
            // On failure this logs and posts an empty list with the error message, replacing the
            // Loading state set above.
            if(suburbError !is Result.Success) {
                saveLogEvent(mapOf("flowStep" to "DP1",
                    "sepomex" to resultSuburbs.await(),
                    "actionResponse" to "ERROR",
                    "error" to resultSuburbs.await().toString()))
                _personalDataAddressV2State.postValue(PersonalDataAddressV2State.GottenSuburbsByMunicipality(emptyList<SelSepomexSuburbsModel>(),
                    "${resultLabels.await().findLabel("CARD_APPLY_V2_SEPOMEX_ERROR_GENERIC")} al obtener las colonias"))
                return@launch
            }
            // Only the second part of each pair is used below, which is the suburb list and the
            // message text.
            val suburbs = _personalDataAddressV2State  to  (resultSuburbs.await() as Result.Success<List<SelSepomexSuburbsModel>>).data
            val errorMessage = _personalDataAddressV2State to "${resultLabels.await().findLabel("CARD_APPLY_V2_SEPOMEX_ERROR_GENERIC")} al obtener las colonias"
            _personalDataAddressV2State.postValue(PersonalDataAddressV2State.GottenSuburbsByMunicipality(suburbs.second, errorMessage.second))
        }
    }

    /**
     * Unlike the other lookups, this sets no Loading state. A failed postal-code lookup is only
     * logged and posts nothing, so observers keep whatever state they had.
     */
    private fun getCities(postalCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val resultCities = async {
                presenter.getPostalCode(postalCode)
            }
            val resultLabels = async {
                citiesErrorLabels(this@PersonalDataAddressV2ViewModel)
            }
            val citiesError = resultCities.await()
            if(citiesError !is Result.Success) {
                saveLogEvent(mapOf("flowStep" to "DP1",
                    "sepomex" to resultCities.await(),
                    "actionResponse" to "ERROR",
                    "error" to resultCities.await().toString()))
                return@launch
            }
            val cities = _personalDataAddressV2State to (resultCities.await() as Result.Success<List<SelSepomesCitiesModel>>).data
            // The error message is included with every successful result, using the same generic
            // label as suburbs with a cities suffix.
            val errorMessage = _personalDataAddressV2State  to "${resultLabels.await().findLabel("CARD_APPLY_V2_SEPOMEX_ERROR_GENERIC")} al obtener las ciudades"

            _personalDataAddressV2State.postValue(PersonalDataAddressV2State.GottenCities(cities.second, errorMessage.second))

        }
    }
    /**
     * Builds the log payload in insertion order: the common fields first, then the caller's data.
     * Because the later putAll overwrites equal keys, a caller entry such as productType replaces
     * the common value. The merged map is sent to logInteractor.logEvent inside the block given to
     * executeAction.
     */
    fun saveLogEvent(data: Map<String, Any?>) {
        executeAction {
            val commonFields = mapOf(
                "appVersion" to "5.12.1",
                "incodeVersion" to "5.33.0",
                "deviceIncode" to utils.getRucAndroidDeviceID(),
                "interviewId" to utils.interviewId,
                "productType" to utils.cardSelected,
                "configurationId" to utils.flowConfiguration
            )
            val fullMap = buildMap {
                putAll(commonFields) // First insert common fields
                putAll(data)
            }
            logInteractor.logEvent(fullMap)
        }

    }

}
