/*
 * Turns screen actions into LiveData states for the additional-data step. Each action first sets
 * Loading on the caller's thread, then runs the presenter call on the IO dispatcher and posts
 * Error, GottenLabels or SavedAdditionalData. Every save, whether it succeeds or fails, is also
 * reported through the log interactor with device details merged in, and this happens before the
 * resulting state is posted. Label loading is not logged.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData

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
import mx.com.zaltavan.shoppingapp.creditv2.selv2.AdditionalDataV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.AdditionalDataV2States
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class AdditionalDataV2ViewModel(
    private val presenter: SelV2Contract.AdditionalDataV2PresenterInterface,
    private val logInteractor: SelReportInteractor,
    private val utils: AppDataUtils
) : CoreBaseViewModel() {

    /**
     * Only this class writes the state; views observe the read-only aditionalDataV2State below.
     */
    private val _aditionalDataV2State = MutableLiveData<AdditionalDataV2States>()
    val aditionalDataV2State: LiveData<AdditionalDataV2States> = _aditionalDataV2State

    /**
     * Call this on the main thread, because Loading is set with value, while results from the IO
     * coroutine are sent back with postValue.
     */
    fun executeAction(action: AdditionalDataV2Actions) {
        when (action) {
            AdditionalDataV2Actions.GetLabels -> {
                _aditionalDataV2State.value = AdditionalDataV2States.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val data = presenter.getLabels()
                    // On failure the Error state carries no message, only the creditCode taken
                    // from the Result.Error.
                    if (data is Result.Error) {
                        _aditionalDataV2State.postValue(
                            AdditionalDataV2States.Error(
                                null,
                                data.creditCode
                            )
                        )
                    } else {
                        // Any result that is not an Error is read as Result.Success, and its
                        // catalog list goes to the view.
                        _aditionalDataV2State.postValue(
                            AdditionalDataV2States.GottenLabels(
                                (data as Result.Success).data
                            )
                        )
                    }
                }
            }
            is AdditionalDataV2Actions.SaveAdditionalData -> {
                _aditionalDataV2State.value = AdditionalDataV2States.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val dataQuery =
                        presenter.saveUserWorkAdditionalData(action.model, action.isNewFlow)
                    if (dataQuery is Result.Error) {
                        // The failure log serialises the exception with Gson and also records the
                        // Result's toString text under error.
                        saveLogEvent(
                            mapOf(
                                "flowStep" to "DA1",
                                "cardApply" to Gson().toJson(dataQuery.exception),
                                "actionResponse" to "ERROR",
                                "error" to dataQuery.toString()
                            )
                        )
                        _aditionalDataV2State.postValue(
                            AdditionalDataV2States.Error(
                                null,
                                dataQuery.creditCode
                            )
                        )
                    } else {
                        // The success log serialises the whole Result, payload included, under
                        // cardApply, so the saved response is visible in the report.
                        saveLogEvent(
                            mapOf(
                                "flowStep" to "DA1",
                                "cardApply" to Gson().toJson(dataQuery),
                                "actionResponse" to "SUCCESS"
                            )
                        )
                        _aditionalDataV2State.postValue(
                            AdditionalDataV2States.SavedAdditionalData(
                                (dataQuery as Result.Success).data
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Merges the device and interview details from utils with the event entries and sends them
     * inside the block-taking executeAction, not the action dispatcher above. Because this is
     * called before postValue, the log is queued before the view gets the new state.
     */
    private fun saveLogEvent(data: Map<String, Any>) {
        executeAction {
            val deviceData = mapOf(
                "appVersion" to "5.12.1",
                "incodeVersion" to "5.33.0",
                "deviceIncode" to utils.getRucAndroidDeviceID(),
                "interviewId" to utils.interviewId,
                "productType" to utils.cardSelected,
                "configurationId" to utils.flowConfiguration
            )
            // Event entries take precedence over the device entries
            logInteractor.logEvent(deviceData + data)
        }
    }
}
