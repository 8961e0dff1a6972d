/*
 * Turns screen actions into LiveData states. Each network action first publishes Loading, then
 * runs the presenter call on an IO coroutine and posts the Result wrapped in a state. Saving user
 * data also builds a metrics map and hands it to saveLogEvent, which merges it over common device
 * and flow fields before logging. Navigation goes straight to the presenter with no state change.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.personalDataBasic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.core.views.CoreBaseViewModel
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PersonalDataBasicV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.PersonalDataBasicV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PersonalDataBasicV2PresenterInterface

class PersonalDataBasicV2ViewModel(
    private val presenter: PersonalDataBasicV2PresenterInterface,
    private val logInteractor: SelReportInteractor,
    private val utils : AppDataUtils
    ) : CoreBaseViewModel() {

    private val _personalDataBasicV2State =  MutableLiveData<PersonalDataBasicV2State>()
    val personalDataBasicV2State: LiveData<PersonalDataBasicV2State> get() = _personalDataBasicV2State

    fun executeAction(action: PersonalDataBasicV2Actions) {
        when (action) {
            is PersonalDataBasicV2Actions.GetLabels -> {
                // value is set synchronously, so Loading is observed before the background result;
                // the coroutine must use postValue because it runs off the main thread.
                _personalDataBasicV2State.value = PersonalDataBasicV2State.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getLabels()
                    _personalDataBasicV2State.postValue(PersonalDataBasicV2State.OnGetLabel(response))
                }
            }
            is PersonalDataBasicV2Actions.SaveUserData -> {
                _personalDataBasicV2State.value = PersonalDataBasicV2State.Loading
                AppContext.getInstance().cardSelected
                var actionResponse:String?=null
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.saveUserData(action.userData)
                    _personalDataBasicV2State.postValue(PersonalDataBasicV2State.OnSaveUserData(response))

                    // Any Result.Error counts as ERROR; every other outcome counts as SUCCESS.
                    actionResponse = if (response is Result.Error) "ERROR" else "SUCCESS"
                    var metrics = mutableMapOf<String, Any?>().apply {
                        put("flowStep", "DP0")
                        put("actionResponse", actionResponse)
                        // The whole Result, including an error, is serialized to JSON.
                        put("cardApply", Gson().toJson(response))
                    }
                    // Logging runs only after the save response has been posted to observers.
                    saveLogEvent(metrics)
                }

            }
            is PersonalDataBasicV2Actions.GoToPersonalDataAddress -> {
                // Runs on the caller's thread without setting Loading or any other state.
                presenter.gotoPersonalDataAddress()
            }
        }
    }

    fun saveLogEvent(data: Map<String, Any?>) {
        executeAction {
            val universalLog = mutableMapOf<String,Any?>().apply {
                put("appVersion", "5.12.1")
                put("incodeVersion", "5.33.0")
                put("deviceIncode", utils.getRucAndroidDeviceID())
                put("interviewId", utils.interviewId)
                put("productType", utils.cardSelected)
                put("configurationId", utils.flowConfiguration)
            }
            // Caller entries are added last, so any key that also appears in the common fields
            // takes the caller's value.
            val newData = universalLog.toMutableMap().apply {
                putAll(data)
            }
            logInteractor.logEvent(newData)
        }
    }
}
