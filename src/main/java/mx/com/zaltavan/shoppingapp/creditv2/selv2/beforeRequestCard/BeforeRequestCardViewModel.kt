/*
 * Turns screen actions into presenter work and shows the outcomes as observable state.
 * Initial-data and geolocation requests run on the IO dispatcher and report through
 * beforeRequestCardState. Starting the identity module is reported through a separate LiveData. A
 * StateFlow records whether that module is initialized. Log events merge fixed device and flow
 * fields from utils with the caller's data before going to the log interactor.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.beforeRequestCard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.core.views.CoreBaseViewModel
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.shoppingapp.creditv2.selv2.BeforeRequestCardActions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.BeforeRequestCardState
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract

class BeforeRequestCardViewModel(
    private val presenter: SelV2Contract.BeforeRequestCardPresenterInterface,
    private val logInteractor: SelReportInteractor,
    private val utils: AppDataUtils
) : CoreBaseViewModel() {

    private val _beforeRequestCardState: MutableLiveData<BeforeRequestCardState> =
        MutableLiveData<BeforeRequestCardState>()
    val beforeRequestCardState: LiveData<BeforeRequestCardState> = _beforeRequestCardState
    private val _selIncodeModuleFlow: MutableLiveData<BeforeRequestCardState> = MutableLiveData()
    val selIncodeModuleFlow: LiveData<BeforeRequestCardState> = _selIncodeModuleFlow
    /**
     * Starts false, and only setFlagIncodeInitialized changes it.
     */
    private val _incodeInitialized: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val incodeIsInitialized: StateFlow<Boolean> = _incodeInitialized

    fun executeAction(action: BeforeRequestCardActions) {
        when (action) {
            is BeforeRequestCardActions.GetStartRequestCardInitialData -> {
                // Read before the coroutine starts, so the request uses the card selected when the
                // action arrives.
                val cardSelected = utils.cardSelected
                // Set with value rather than postValue so Loading shows at once; this requires
                // executeAction to be called on the main thread.
                _beforeRequestCardState.value = BeforeRequestCardState.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val initialData = presenter.getStartRequestCardInitialData(cardSelected)
                    // postValue is needed on the IO thread, and posts that are pending together
                    // coalesce, so observers may see only the latest one.
                    _beforeRequestCardState
                        .postValue(
                            BeforeRequestCardState.OnGetStartRequestInitialData(initialData)
                        )
                }
            }

            is BeforeRequestCardActions.SendGeolocation -> {
                viewModelScope.launch(Dispatchers.IO) {
                    presenter.sendGeolocation(
                        latitude = action.latitude,
                        longitude = action.longitude,
                        applicationId = action.token
                    )
                    // Reached only if sendGeolocation returns without throwing.
                    _beforeRequestCardState.postValue(BeforeRequestCardState.SuccessInitSDKIncode)
                }
            }

            is BeforeRequestCardActions.InitIncodeModule -> {
                // Goes to its own LiveData and leaves beforeRequestCardState unchanged.
                _selIncodeModuleFlow
                    .value = BeforeRequestCardState.OnInitIncodeModule(action.data)
            }

            is BeforeRequestCardActions.goToIDCaptureInfoView -> presenter.goToIDCaptureInfoView()
        }
    }

    fun saveLogEvent(data: Map<String, Any>) {
        executeAction {
            val baseData = mapOf(
                    "appVersion" to "5.12.1",
                    "incodeVersion" to "5.33.0",
                    "deviceIncode" to utils.getRucAndroidDeviceID(),
                    "interviewId" to utils.interviewId,
                    "productType" to utils.cardSelected,
                    "configurationId" to utils.flowConfiguration
                )
            // data is added second, so a caller key matching a base key, such as productType,
            // replaces the value from utils.
            val eventData = mutableMapOf<String, Any>().apply {
                putAll(baseData)
                putAll(data)
            }

            logInteractor.logEvent(eventData)
        }
    }

    fun setFlagIncodeInitialized(isInitialized: Boolean) {
        // MutableStateFlow ignores a value equal to the current one, so setting true twice emits
        // only once.
        _incodeInitialized.value = isInitialized
    }
}
