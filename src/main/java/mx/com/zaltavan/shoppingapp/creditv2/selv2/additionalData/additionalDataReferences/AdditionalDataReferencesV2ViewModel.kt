/*
 * Drives the additional-data references screen. An update action sets a Loading state, runs the
 * update through the presenter on the IO dispatcher, publishes the outcome as a state and then
 * reports that outcome to a logging interactor. Observers read states only through the read-only
 * LiveData, while the mutable backing field stays private.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.additionalData.additionalDataReferences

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
import mx.com.zaltavan.shoppingapp.creditv2.selv2.AdditionalDataReferenceV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.AdditionalDataReferencesV2States
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class AdditionalDataReferencesV2ViewModel(
    val presenter: SelV2Contract.AdditionalDataReferencesV2PresenterInterface,
    private val logInteractor: SelReportInteractor,
    private val utils: AppDataUtils
) : CoreBaseViewModel() {

    private val _aditionalDataPreferencesV2State = MutableLiveData<AdditionalDataReferencesV2States>()
    val aditionalDataPreferencesV2State: LiveData<AdditionalDataReferencesV2States> = _aditionalDataPreferencesV2State

    fun executeAction(action: AdditionalDataReferenceV2Actions) {
        when (action) {
            is AdditionalDataReferenceV2Actions.UpdateAdditionalData -> {
                // This is set synchronously through value, so executeAction must be called from
                // the main thread, and observers see Loading before the request starts.
                _aditionalDataPreferencesV2State.value = AdditionalDataReferencesV2States.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.updateAdditionalData(action.model)
                    // postValue is needed because this code runs on an IO thread, and the result
                    // state is posted before any logging starts.
                    _aditionalDataPreferencesV2State.postValue(AdditionalDataReferencesV2States.OnUpdateAdditionalData(result))
                    // Both branches log step DA2 with the result serialized to JSON, and only the
                    // error branch also adds the result's string form under the error key.
                    if (result is Result.Error) {
                        saveLogEvent(mapOf(
                            "flowStep" to "DA2",
                            "actionResponse" to "ERROR",
                            "cardApply" to Gson().toJson(result),
                            "error" to "$result"
                        ))
                    } else {
                        saveLogEvent(mapOf(
                            "flowStep" to "DA2",
                            "actionResponse" to "SUCCESS",
                            "cardApply" to Gson().toJson(result)
                        ))
                    }
                }
            }
        }
    }

    /**
     * Merges device and flow data read from utils with the caller's entries. On duplicate keys the
     * caller's value wins, because map plus keeps the right-hand entry.
     */
    private fun saveLogEvent(data: Map<String, Any>) = executeAction {
        val baseData = mapOf(
            "appVersion" to "5.12.1",
            "incodeVersion" to "5.33.0",
            "deviceIncode" to utils.getRucAndroidDeviceID(),
            "interviewId" to utils.interviewId,
            "productType" to utils.cardSelected,
            "configurationId" to utils.flowConfiguration
        )
        logInteractor.logEvent(baseData + data)
    }

}
