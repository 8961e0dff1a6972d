/*
 * Runs the no-hit data update and reports the outcome to observers and to an event log. An
 * UpdateNoHitData action sets Loading, then a coroutine on the IO dispatcher calls the presenter,
 * posts OnUpdateNoHitData with the Result and logs step NH1 as ERROR or SUCCESS. saveLogEvent
 * merges device and flow fields from AppDataUtils into each event.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.customerData.noHit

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
import mx.com.zaltavan.shoppingapp.creditv2.selv2.NoHitV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.NoHitV2States
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.NoHitV2PresenterInterface

class NoHitV2ViewModel (
    val presenter: NoHitV2PresenterInterface,
    private val logInteractor: SelReportInteractor,
    private val utils: AppDataUtils
) : CoreBaseViewModel() {

    private val _noHitV2State = MutableLiveData<NoHitV2States>()
    val noHitV2State: LiveData<NoHitV2States> get() = _noHitV2State

    fun executeAction(action: NoHitV2Actions) {
        when (action) {
            is NoHitV2Actions.UpdateNoHitData -> {
                // Loading is set directly with value, so this must run on the main thread;
                // observers see Loading before the coroutine starts.
                _noHitV2State.value = NoHitV2States.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.updateUserData(action.userData)
                    // postValue is required because this runs on an IO thread, and the state is
                    // posted before logging, so observers do not wait for the log call.
                    _noHitV2State.postValue(NoHitV2States.OnUpdateNoHitData(result))
                    // Any result that is not Result.Error is logged as SUCCESS, and in both
                    // branches the whole Result is serialized with Gson into cardApply.
                    when (result) {
                        is Result.Error -> {
                            saveLogEvent(
                                mapOf(
                                    "flowStep" to "NH1",
                                    "actionResponse" to "ERROR",
                                    "cardApply" to Gson().toJson(result),
                                    "error" to result.toString()
                                )
                            )
                        }
                        else -> {
                            saveLogEvent(
                                mapOf(
                                    "flowStep" to "NH1",
                                    "actionResponse" to "SUCCESS",
                                    "cardApply" to Gson().toJson(result)
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The block goes to the executeAction overload that takes a lambda, not to the action
     * dispatcher above.
     */
    fun saveLogEvent(data: Map<String, Any>) = executeAction {
        val deviceData = mapOf(
            "appVersion" to "5.12.1",
            "incodeVersion" to "5.33.0",
            "deviceIncode" to utils.getRucAndroidDeviceID(),
            "interviewId" to utils.interviewId,
            "productType" to utils.cardSelected,
            "configurationId" to utils.flowConfiguration
        )
        // Device data first, then the event data, which wins on equal keys
        val logData = mutableMapOf<String, Any?>()
        logData.putAll(deviceData)
        logData.putAll(data)
        logInteractor.logEvent(logData)
    }
}
