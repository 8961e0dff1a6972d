/*
 * Turns screen actions into FinancialDataV2State values on a LiveData. Each action sets a state
 * immediately; the two network actions first set Loading, then call the presenter on the IO
 * dispatcher and post the result back. A user-data update that returns Result.Error also sends a
 * log event. Both log helpers merge fixed version fields and AppDataUtils values with the caller's
 * map.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.financialData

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
import mx.com.zaltavan.shoppingapp.creditv2.selv2.FinancialDataV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.FinancialDataV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class FinancialDataV2ViewModel(private val presenter: SelV2Contract.FinancialDataV2PresenterInterface,
                             private val utils: AppDataUtils,
                             private val logInteractor: SelReportInteractor
):CoreBaseViewModel() {

    /**
     * Only set to true in this class, when an UpdateUserData action starts.
     */
    var isUpdatingUserData = false

    private val _financialDataState = MutableLiveData<FinancialDataV2State>()

    /**
     * Read-only view of the mutable state, so observers cannot push states themselves.
     */
    val financialDataState get():LiveData<FinancialDataV2State> = _financialDataState

    fun executeAction(action:FinancialDataV2Actions){
        if (action is FinancialDataV2Actions.GetLabels){
            // Set synchronously so observers see Loading before the background call; the coroutine
            // must use postValue because setting value off the main thread throws.
            _financialDataState.value = FinancialDataV2State.Loading
            viewModelScope.launch(Dispatchers.IO) {
                val response = presenter.getLabels(action.cardSelected)
                _financialDataState.postValue(FinancialDataV2State.OnGetLabel(response))
            }
        }
       else if (action is FinancialDataV2Actions.signatureCaptureInitFlow){
            _financialDataState.value = FinancialDataV2State.OnGetStarSignature
        }
       else if(action is FinancialDataV2Actions.CompleteIncodeOnboarding){
            _financialDataState.value = FinancialDataV2State.OnCompleteIncodeOnboarding
        }
        else if (action is FinancialDataV2Actions.UpdateUserData){
           isUpdatingUserData = true
            _financialDataState.value = FinancialDataV2State.Loading
           viewModelScope.launch(Dispatchers.IO) {
               val response = presenter.updateUserData(action.userData)
               // Only failures are logged, with the whole Result serialized to JSON under
               // "cardApply".
               if (response is Result.Error){
                   saveLogEvent(mapOf(
                       "flowStep" to "DF",
                       "cardApply" to Gson().toJson(response),
                   ))
               }
               // Posted whether the update succeeded or failed; the screen tells them apart from
               // the wrapped Result.
               _financialDataState.postValue(FinancialDataV2State.OnUpdateUserData(response))
               presenter.getUpdateUserData(FinancialDataV2State.OnUpdateUserData(response)).also {
                   if (it is Result.Error){

                   }
               }
           }
        }

    }

    fun saveLogEvent(data : Map<String,Any>){
        // Uses the lambda overload of executeAction, not the action handler above, so the map is
        // built when that lambda runs.
        executeAction {
            val defaultUserData = mapOf(
                "appVersion" to "5.12.1",
                "incodeVersion" to "5.33.0",
                "deviceIncode" to utils.getRucAndroidDeviceID(),
                "interviewId" to utils.interviewId,
                "productType" to utils.cardSelected,
                "configurationId" to utils.flowConfiguration
            )
            val mergedMap = mutableMapOf<String, Any>()
            mergedMap.putAll(defaultUserData)
            // Caller keys override the defaults, e.g. a "productType" in data replaces
            // utils.cardSelected.
            mergedMap.putAll(data)
            logInteractor.logEvent(mergedMap)
        }
    }

    fun saveAwaitingLogEvent(data : Map<String,Any>,callback: () -> Unit){
        // Built on the calling thread before launch, so utils values are read eagerly.
        val defaultUserData = mapOf(
            "appVersion" to "5.12.1",
            "incodeVersion" to "5.33.0",
            "deviceIncode" to utils.getRucAndroidDeviceID(),
            "interviewId" to utils.interviewId,
            "productType" to utils.cardSelected,
            "configurationId" to utils.flowConfiguration
        )
        val mergedMap = mutableMapOf<String, Any>()
        mergedMap.putAll(defaultUserData)
        mergedMap.putAll(data)
        viewModelScope.launch (Dispatchers.IO){
            logInteractor.logEvent(mergedMap)
        }.invokeOnCompletion {
            callback()
        }

    }

}
