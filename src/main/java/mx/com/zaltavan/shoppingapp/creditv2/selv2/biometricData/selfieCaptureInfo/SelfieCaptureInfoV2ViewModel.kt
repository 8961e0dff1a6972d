/*
 * Drives the selfie-capture information screen. executeAction maps each incoming action to a
 * handler, and each handler publishes a SelfieCaptureInfoV2State through one LiveData that the
 * view observes. Label loading and face-match handling call the presenter inside viewModelScope
 * coroutines, so that work is cancelled when the ViewModel is cleared. saveLogEvent adds shared
 * device and flow fields to each event it logs.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.selfieCaptureInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telrofen.welcome_sdk.results.FaceMatchResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.core.views.CoreBaseViewModel
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelfieCaptureInfoV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelfieCaptureInfoV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelfieCaptureInfoV2Actions.GetLbels
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelfieCaptureInfoV2Actions.SetSelfieCaptureInitFlow
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelfieCaptureInfoV2Actions.onFaceMatchComplete
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelfieCaptureInfoV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelfieCaptureInfoV2State.Loanding
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelfieCaptureInfoV2State.OnFaceValidate
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelfieCaptureInfoV2State.OnGetLabel
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelfieCaptureInfoV2State.SelfieCaptureInitFlow

class SelfieCaptureInfoV2ViewModel(val presenter : SelfieCaptureInfoV2PresenterInterface, val logInteractor: SelReportInteractor, val utils : AppDataUtils) :
    CoreBaseViewModel() {

    /**
     * This is the only mutable state holder, and it is exposed read-only as
     * selfieCaptureInfoV2State, so only this class can emit states.
     */
    private val _selfieCaptureInfoV2State = MutableLiveData<SelfieCaptureInfoV2State>()
    val selfieCaptureInfoV2State : LiveData<SelfieCaptureInfoV2State> = _selfieCaptureInfoV2State

    /**
     * Each branch only dispatches to a handler; results reach the view later through the LiveData,
     * not as a return value.
     */
    fun executeAction(selfieCaptureInfoV2Actions: SelfieCaptureInfoV2Actions){
        when(selfieCaptureInfoV2Actions){
            is SetSelfieCaptureInitFlow -> getSelfieCaptureInitFlow()
            is GetLbels -> getLabel()
            is onFaceMatchComplete -> onFaceMatchCompleted(selfieCaptureInfoV2Actions.faceMatchResult, selfieCaptureInfoV2Actions.cardSelected)
        }
    }

    fun saveLogEvent(data : Map<String, Any>) {
        executeAction {
            val defaultData = mapOf(
                "appVersion" to "5.12.1",
                "incodeVersion" to "5.33.0",
                "deviceIncode" to utils.getRucAndroidDeviceID(),
                "interviewId" to utils.interviewId,
                "productType" to utils.cardSelected,
                "configurationId" to utils.flowConfiguration
            )
            // Defaults go in first and caller data second, so a caller key such as productType
            // replaces the default value while keeping the default's earlier position in the
            // linked map's insertion order.
            val mapData = linkedMapOf<String, Any>()
            mapData.putAll(defaultData)
            mapData.putAll(data)
            logInteractor.logEvent(mapData)
        }
    }

    private fun getLabel() {
        // This is set synchronously with value, which must be called on the main thread, so
        // observers see Loanding before the IO request starts.
        _selfieCaptureInfoV2State.value = Loanding
        viewModelScope.launch(Dispatchers.IO) {
            val response = presenter.getLabels()
            // postValue is needed here because this line runs on an IO thread, where setting value
            // directly is not allowed.
            _selfieCaptureInfoV2State.postValue(OnGetLabel(response))
        }

    }

    private fun getSelfieCaptureInitFlow(){
        _selfieCaptureInfoV2State.value = SelfieCaptureInitFlow
    }

    private fun onFaceMatchCompleted(faceMatchResult: FaceMatchResult, cardSelected : String){
        // This runs on the main dispatcher and emits no loading state first; the presenter's
        // result is wrapped in OnFaceValidate.
        viewModelScope.launch(Dispatchers.Main) {
            val response = presenter.onFaceMatchCompleted(faceMatchResult, cardSelected)
            _selfieCaptureInfoV2State.postValue(OnFaceValidate(response))
        }
    }

}
