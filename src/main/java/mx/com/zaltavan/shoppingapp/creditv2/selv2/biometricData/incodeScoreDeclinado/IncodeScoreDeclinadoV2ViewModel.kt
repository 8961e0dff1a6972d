/*
 * Drives the declined-score screen: the view calls executeAction with an action, which sets
 * Loading, runs the matching presenter call on the IO dispatcher and publishes a state carrying
 * its Result through one shared LiveData. All four actions write to that same LiveData. Failed
 * status lookups and every delete attempt are also sent to the report interactor through
 * saveLogEvent, which adds device and flow fields to each entry.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.incodeScoreDeclinado

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.core.views.CoreBaseViewModel
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.shoppingapp.creditv2.selv2.IncodeScoreDeclinadoAction
import mx.com.zaltavan.shoppingapp.creditv2.selv2.IncodeScoreDeclinadoV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class IncodeScoreDeclinadoV2ViewModel(
    val presenter: SelV2Contract.IncodeScoreDeclinadoV2PresenterInterface,
    private val logInteractor: SelReportInteractor,
    private val utils: AppDataUtils
) : CoreBaseViewModel() {

    /**
     * Backing holder written by every action; only the read-only view below is exposed, so the
     * screen cannot set states itself.
     */
    private val _incodeScoreDeclinadoState = MutableLiveData<IncodeScoreDeclinadoV2State>()

    val incodeScoreDeclinadoState: LiveData<IncodeScoreDeclinadoV2State>
        get() = _incodeScoreDeclinadoState

    /**
     * Must be called on the main thread: each branch sets Loading with value, which LiveData only
     * allows there, before its coroutine starts.
     */
    fun executeAction(action: IncodeScoreDeclinadoAction) {
        when (action) {

            is IncodeScoreDeclinadoAction.GetLabels -> {
                _incodeScoreDeclinadoState.value = IncodeScoreDeclinadoV2State.Loading
                // Each action starts its own coroutine, so overlapping actions can post their
                // results in any order.
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getLabels()
                    // Set on the main thread: the screen asks for the application's status (or its HTML) at the same
                    // time, and a postValue would replace that result or be replaced by it. Loading is set before
                    // launch, so it always precedes the result.
                    withContext(Dispatchers.Main) { _incodeScoreDeclinadoState.value =
                        IncodeScoreDeclinadoV2State.OnGetFinalStatusInitialData(result)
                    }
                }
            }
            is IncodeScoreDeclinadoAction.GetStatusApplication -> {
                _incodeScoreDeclinadoState.value = IncodeScoreDeclinadoV2State.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getApplicationStatus(action.applicationNumber)
                    // Posted before the log call, so the state reaches the screen whatever the
                    // logging does.
                    _incodeScoreDeclinadoState.postValue(
                        IncodeScoreDeclinadoV2State.OnGetApplicationStatus(result)
                    )
                    // Only failures are logged here; a successful status lookup leaves no log
                    // entry. The whole Result is serialized with Gson into cardApply, and its
                    // toString goes into error.
                    if( result is  Result.Error){
                        saveLogEvent(mapOf(
                            "flowStep" to "SEL_SUCC",
                            "actionResponse" to  "ERROR",
                            "cardApply" to Gson().toJson(result),
                            "error" to result.toString()
                        ))
                    }

                }
            }

            is IncodeScoreDeclinadoAction.DeleteSel -> {
                _incodeScoreDeclinadoState.value = IncodeScoreDeclinadoV2State.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val model = action.body
                    // The body from the action goes to the presenter as is; no field of it is read
                    // or changed here.
                    val result = presenter.putCardApplyStatusProvider(model)
                    _incodeScoreDeclinadoState.postValue(
                        IncodeScoreDeclinadoV2State.OnDeleteSel(result)
                    )
                    // Unlike the status lookup, both outcomes are logged under the same flowStep;
                    // only the error entry carries finalResponse.
                    if( result is  Result.Error){
                        saveLogEvent(mapOf(
                            "flowStep" to "DLT",
                            "actionResponse" to  "ERROR",
                            "cardApply" to Gson().toJson(result),
                            "error" to result.toString(),
                            "finalResponse" to "ERROR"
                        ))
                    }else{
                        saveLogEvent(mapOf(
                            "flowStep" to "DLT",
                            "actionResponse" to "SUCCESS",
                            "cardApply" to Gson().toJson(result)
                        ))
                    }
                }
            }

            is IncodeScoreDeclinadoAction.GetHTML -> {
                _incodeScoreDeclinadoState.value = IncodeScoreDeclinadoV2State.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    // GetHTML only publishes its Result; neither outcome is logged.
                    val model = action.prefix
                    val result = presenter.getHtml(model)
                    _incodeScoreDeclinadoState.postValue(
                        IncodeScoreDeclinadoV2State.OnGetHTML(result)
                    )
                }
            }
        }

    }
    @Suppress("UNCHECKED_CAST")
    fun saveLogEvent(data: Map<String, Any>) {
        executeAction {
            // Device id, interview id, selected card and flow configuration are read from utils at
            // the moment of logging, not when the action started.
            val mapLevels = mapOf(
                Pair("appVersion", "5.12.1"),
                Pair("incodeVersion", "5.33.0"),
                Pair("deviceIncode", utils.getRucAndroidDeviceID()),
                Pair("interviewId",utils.interviewId),
                Pair("productType",utils.cardSelected),
                Pair("configurationId",utils.flowConfiguration)
            )
            val resultMap = mutableMapOf<String, Any>()
            resultMap.putAll(mapLevels)
            // data is added after mapLevels, so a caller key such as interviewId would replace the
            // value taken from utils.
            resultMap.putAll(data)
            logInteractor.logEvent(resultMap)
        }
    }
}
