/*
 * Turns screen actions into states on two LiveData streams: one carries the screen content
 * (Loading, then the labels) and the other signals that the ID capture flow should start. Labels
 * are fetched from the presenter on the IO dispatcher and posted back, while the other actions set
 * values directly, so executeAction has to be called from the main thread. When the back of the ID
 * is processed, the presenter reports the ID type through a callback. The callback logs an event
 * that merges fixed app metadata with that step's data, then asks the presenter to navigate to
 * data verification.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.biometricData.iDCaptureInfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.core.views.CoreBaseViewModel
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.shoppingapp.creditv2.selv2.IDCaptureInfoV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.IDCaptureInfoV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.IdCaptureInfoV2PresenterInterface

class IDCaptureInfoV2ViewModel(
    private val presenter: IdCaptureInfoV2PresenterInterface,
    private val logInteractor: SelReportInteractor,
    private val utils: AppDataUtils
) : CoreBaseViewModel() {

    private val _idCaptureInfoV2 = MutableLiveData<IDCaptureInfoV2State>()
    val iDCaptureInfoV2: LiveData<IDCaptureInfoV2State>
        get() = _idCaptureInfoV2

    private val _selIncodeModuleFlow = MutableLiveData<IDCaptureInfoV2State>()
    val selIncodeModuleFlow: LiveData<IDCaptureInfoV2State>
        get() = _selIncodeModuleFlow


    fun executeAction(action: IDCaptureInfoV2Actions) {

        when (action) {

            is IDCaptureInfoV2Actions.GetLabels -> {
                // Loading is set synchronously before the coroutine starts, so observers always
                // see it before OnGetLabels arrives.
                _idCaptureInfoV2.value = IDCaptureInfoV2State.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val labels = presenter.getLabels()
                    // postValue is needed here because this runs on an IO thread, and setting
                    // value off the main thread would throw.
                    _idCaptureInfoV2.postValue(IDCaptureInfoV2State.OnGetLabels(labels))
                }
            }

            is IDCaptureInfoV2Actions.SetIDCaptureInitFlow -> {
                // Kept on a separate stream from the content state, so starting the flow does not
                // replace the labels or the Loading state.
                _selIncodeModuleFlow.value = IDCaptureInfoV2State.IDCaptureInitFlow
            }

            is IDCaptureInfoV2Actions.onIdBackComplete -> {
                // The log is written before navigation, inside the same callback, so the event is
                // only recorded once the presenter hands back a typeId.
                presenter.onIdBackComplete(action.idProcessResult) { typeId ->
                    saveLogEvent(mapOf("flowStep" to "IN1","idType" to typeId))
                    presenter.navigatesToVerifyCapturedData()
                }
            }
        }
    }

    fun saveLogEvent(data: Map<String, Any>) {
        // This is the block-taking executeAction overload, not the action handler above.
        executeAction {
            val baseLog = mutableMapOf<String, Any>(
                "appVersion" to "5.12.1",
                "incodeVersion" to "5.33.0",
                "deviceIncode" to  utils.getRucAndroidDeviceID(),
                "interviewId"     to utils.interviewId,
                "productType"     to utils.cardSelected,
                "configurationId" to utils.flowConfiguration,
            )
            // plus returns a new map, and on duplicate keys the entries from data win; for
            // example, passing "appVersion" in data replaces the fixed value.
            val logBody = baseLog.plus(data)
            logInteractor.logEvent(logBody)
        }
    }
}
