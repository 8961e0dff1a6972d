/*
 * Drives a summary screen's label loading and deletion, publishing each outcome as a state on one
 * LiveData. Loading labels fetches texts for the caller's prefix and for a fixed second prefix,
 * merges them into one result and posts it. Deletion posts Loading, calls the presenter, reports a
 * success or error event enriched with device and flow details, then posts the result. Each entry
 * method acts on one action and ignores the other.
 */
package mx.com.zaltavan.shoppingapp.creditv2.resumeSel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DataDTO
import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.core.views.CoreBaseViewModel
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.credit.home.CreditDeleteSel
import mx.com.zaltavan.data.credit.home.CreditLabels

class ResumeSelViewModel(
    private val presenter: ResumeSelContract.Presenter,
    private val logInteractor: SelReportInteractor,
    private val utils: AppDataUtils,
) : CoreBaseViewModel() {

    /**
     * Second label prefix that is requested on every label load, alongside the caller's prefix.
     */
    private val incodePrefix = "CARD_APPLY_V2_INCODE"

    private val _resumeSel: MutableLiveData<ResumeSelStates> = MutableLiveData()
    /**
     * Read-only view of the states; only this class writes them, by set on the caller's thread or
     * postValue from IO.
     */
    val onResumeSel: LiveData<ResumeSelStates> = _resumeSel

    fun executeLabelsAction(action: ResumeSelActions, prefix: String) {
        when (action) {
            ResumeSelActions.GetLabels -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val appLabels = mutableListOf<Result<CreditLabels>>()
                    // Each async is awaited immediately, so the caller's prefix is fetched first
                    // and the fixed prefix only after it completes; list order follows.
                    val applyLabels = async { presenter.getLabels(prefix) }.await()
                    val incodeLabels = async { presenter.getLabels(incodePrefix) }.await()
                    appLabels.add(applyLabels)
                    appLabels.add(incodeLabels)
                    val data = buildCreditLabelObject(appLabels)
                    _resumeSel.postValue(ResumeSelStates.OnGetLabels(data))
                }
            }

            else -> {}
        }
    }

    /**
     * The first Error in the list wins and is returned as is. Otherwise the success payloads are
     * flattened in list order, with a null labels section adding nothing. Example: 3 apply labels
     * and 2 fixed-prefix labels yield one Success holding 5 labels, apply labels first.
     */
    private fun buildCreditLabelObject(list: List<Result<CreditLabels>>): Result<CreditLabels> {
        val errorList = list.filterIsInstance<Result.Error>()
        if (errorList.isNotEmpty()) {
            return errorList[0]
        }
        val successList = list.filterIsInstance<Result.Success<CreditLabels>>()
        val labels = successList.map { it.data }
        val finalList = mutableListOf<LabelCredit2DTO>()
        labels.forEach {
            val items = it.labels?.data?.labels ?: emptyList()
            finalList.addAll(items)
        }
        return Result.Success(CreditLabels(buildLabelCreditDto(finalList)))
    }

    /**
     * Wraps the flat list in the nested DTO shape that CreditLabels carries, so callers read one
     * merged label set.
     */
    private fun buildLabelCreditDto(list: List<LabelCredit2DTO>): LabelsCredit2DTO =
        LabelsCredit2DTO().apply {
            data = LabelsCredit2DataDTO().apply {
                labels = list
            }
        }

    fun executeAction(action: ResumeSelActions) {
        when (action) {
            ResumeSelActions.DeleteSel -> {
                // Set synchronously, so observers see Loading before the background request
                // starts.
                _resumeSel.value = ResumeSelStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.deleteSel()
                    // Both branches serialize the whole response with Gson under the same step
                    // code; only the error branch adds the response's text form.
                    if (response is mx.com.zaltavan.data.Result.Error) {
                        val requestData = mapOf(
                            "flowStep" to "DLT",
                            "actionResponse" to "ERROR",
                            "cardApply" to Gson().toJson(response),
                            "error" to response.toString()
                        )
                        logEvent(requestData)
                    } else {
                        val responseData = mapOf(
                            "flowStep" to "DLT",
                            "actionResponse" to "SUCCESS",
                            "cardApply" to Gson().toJson(response),
                        )
                        logEvent(responseData)
                    }
                    // Posted after the event is handed to logEvent, so observers get the result
                    // whether it is Error or Success.
                    _resumeSel.postValue(ResumeSelStates.OnDeleteSel(response))
                }
            }
            else -> {}
        }
    }

    fun logEvent(data: Map<String, Any?>) {
        executeAction {
            val prefilledData = mapOf(
                "appVersion" to "5.12.1",
                "incodeVersion" to "5.33.0",
                "deviceIncode" to utils.getRucAndroidDeviceID(),
                "interviewId" to utils.interviewId,
                "productType" to utils.cardSelected,
                "configurationId" to utils.flowConfiguration
            )
            val map = mutableMapOf<String, Any?>()
            map.putAll(prefilledData)
            // Caller entries are added after the prefilled ones, so a caller key with the same
            // name replaces the prefilled value.
            map.putAll(data)
            logInteractor.logEvent(map)
        }
    }

    sealed class ResumeSelActions {
        data object DeleteSel : ResumeSelActions()
        data object GetLabels : ResumeSelActions()
    }

    sealed class ResumeSelStates {
        data object Loading : ResumeSelStates()
        data class OnGetLabels(val result: mx.com.zaltavan.data.Result<CreditLabels>) : ResumeSelStates()
        data class OnDeleteSel(private val result: mx.com.zaltavan.data.Result<CreditDeleteSel>) : ResumeSelStates()
    }
}
