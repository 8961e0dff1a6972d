/*
 * Turns screen actions into states on one LiveData, running presenter and interactor calls in
 * coroutines on the IO dispatcher. Each branch posts its result as a state, and failures are also
 * sent to a report log. A successful card-data save loads PIF labels and stores them in the shared
 * AppContext incode params, the same object the INE validation branch later reads its token from.
 * The stored params are replaced with a copy, never changed in place.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.selectColorCard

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
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.PifInteractorInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract.SelectColorCardV2PresenterInterface
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelectColorCardV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelectColorCardV2States
import mx.com.zaltavan.shoppingapp.utils.UiUtils

class SelectColorCardV2ViewModel(
    val presenter: SelectColorCardV2PresenterInterface,
    private val logInteractor: SelReportInteractor,
    private val utils: AppDataUtils,
    private val pifInteractor: PifInteractorInterface
) : CoreBaseViewModel() {
    /**
     * Only this class writes the backing field; observers see the read-only view below.
     */
    private val _selectColorCardV2 = MutableLiveData<SelectColorCardV2States>()
    val selectColorCardV2: LiveData<SelectColorCardV2States> = _selectColorCardV2

    fun executeAction(action: SelectColorCardV2Actions) {
        when (action) {
            SelectColorCardV2Actions.GetLabels -> {
                // Set with value, not postValue, so Loading is emitted at once and executeAction
                // must be called on the main thread; later results are posted from the IO
                // coroutine.
                _selectColorCardV2.value = SelectColorCardV2States.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getLabels()
                    _selectColorCardV2.postValue(SelectColorCardV2States.OnGetLabel(result))
                }
            }

            is SelectColorCardV2Actions.SaveSelectColorCardData -> {
                _selectColorCardV2.value = SelectColorCardV2States.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.saveSelectColorCardData(action.userData)
                    _selectColorCardV2.postValue(SelectColorCardV2States.OnSavedColorCardData(result))

                    // On an error the branch logs and stops, so no labels are loaded and the
                    // shared params stay as they were.
                    if (result is Result.Error) {
                        saveLogEvent(
                            mapOf(
                                "flowStep" to "CP",
                                "actionResponse" to "ERROR",
                                "cardApply" to Gson().toJson(result),
                                "error" to result.toString()
                            )
                        )
                        return@launch
                    }

                    val labelsResult = pifInteractor.loadLabels("CARD_APPLY_V2_PIF")

                    // Read after the label call returns, so the copy below keeps every other field
                    // as it is at that moment.
                    val tmpParams = AppContext.getInstance().tmpIncodeParams
                    // The fallback date only feeds the log entry and is never written back to the
                    // params.
                    val tmpRequestDate =
                        tmpParams.ineValidationRequestDate ?: UiUtils.getDateFormatted()

                    // The categories are replaced only on success; a failed label load keeps the
                    // previous list, yet the SUCCESS log below is still written.
                    if (labelsResult is Result.Success) {
                        AppContext.getInstance().tmpIncodeParams = tmpParams.copy(
                            pifCategories = labelsResult.data as List<*>
                        )
                    }
                    // The SUCCESS log refers to the card-data save, which has already succeeded at
                    // this point, not to the label load.
                    saveLogEvent(
                        mapOf(
                            "flowStep" to "CP",
                            "actionResponse" to "SUCCESS",
                            "ineValidationRequestDate" to tmpRequestDate,
                            "cardApply" to Gson().toJson(result)
                        )
                    )
                }
            }

            is SelectColorCardV2Actions.sendIneValidation -> {
                // No Loading state is emitted here, unlike the other branches.
                viewModelScope.launch(Dispatchers.IO) {
                    // The token comes from the shared params, so it must already be set there
                    // before this action runs.
                    val token = AppContext.getInstance().tmpIncodeParams.token
                    val scrappingMethod = action.scrapingMethod
                    val result = presenter.validationIne(token, scrappingMethod)

                    // Any result that is not Success, whatever its type, ends as
                    // OnGetIneValidation(false).
                    if (result is Result.Success) {
                        _selectColorCardV2.postValue(SelectColorCardV2States.OnGetIneValidation(true))
                    } else {
                        saveLogEvent(
                            mapOf(
                                "flowStep" to "CP",
                                "actionResponse" to "ERROR",
                                "error" to Gson().toJson(result)
                            )
                        )
                        _selectColorCardV2.postValue(SelectColorCardV2States.OnGetIneValidation(false))
                    }
                }
            }
        }
    }

    /**
     * The caller's entries are added after the common fields, so a key in data replaces the common
     * one with the same name, for example a "productType" passed in data.
     */
    private fun saveLogEvent(data: Map<String, Any?>) {
        // The block runs through the base class's executeAction overload, which takes a lambda
        // rather than an action.
        executeAction {
            val logParams = mapOf(
                "appVersion" to "5.12.1",
                "incodeVersion" to "5.33.0",
                "deviceIncode" to utils.getRucAndroidDeviceID(),
                "interviewId" to utils.interviewId,
                "productType" to utils.cardSelected,
                "configurationId" to utils.flowConfiguration
            )
            logInteractor.logEvent(logParams + data)
        }
    }
}
