/*
 * Holds the credit home state for the view. Label requests go to the presenter on an IO coroutine,
 * and the results are posted as OnGetLabels states through onGetLabels. The credential check asks
 * the interactor and reports success to a caller-supplied callback. All work runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.commons.model.sel.report.SelReportInteractor
import mx.com.zaltavan.core.views.CoreBaseViewModel
import mx.com.zaltavan.credit.dataAccess.local.tokenManager.CreditJwtTokenManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.shoppingapp.creditv2.landing.contract.CreditHomeContract.Interactor
import mx.com.zaltavan.shoppingapp.creditv2.landing.contract.CreditHomeContract.Presenter

class CreditViewModel(
    private val presenter: Presenter,
    private val interactor: Interactor,
    private val tokenManager: CreditJwtTokenManager,
    private val logInteractor: SelReportInteractor,
    private val utils: AppDataUtils
) : CoreBaseViewModel() {
    /**
     * Observable to inform if a new state is assigned
     */
    private val _creditHome = MutableLiveData<CreditStates>()

    /**
     * Observable to inform if a new state is assigned
     */
    private val _cardsSection = MutableLiveData<CreditStates>()

    /**
     * Observable to inform if a new state is assigned
     */
    private val _labels = MutableLiveData<CreditStates>()

    /**
     * Exposes the labels state outwards
     */
    val onGetLabels: LiveData<CreditStates> = _labels

    private var statusPif = ""

    private var cardToDelete = CardsListDTO()

    /**
     * States emitted by this view model
     */
    sealed class CreditStates {
        data class OnGetLabels(val result: Result<CreditLabels>) : CreditStates()
        data object Loading : CreditStates()
    }

    sealed class CreditActions {
        data class GetLabels(val prefix: String) : CreditActions()
    }

    /**
     * Each GetLabels action starts its own coroutine, so repeated calls post their results in
     * completion order, not in request order.
     */
    fun executeLabelsAction(action: CreditActions) {
        when (action) {
            is CreditActions.GetLabels -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getLabels(action.prefix)
                    // postValue is required because this runs on an IO thread, where setValue
                    // would throw.
                    _labels.postValue(CreditStates.OnGetLabels(result))
                }
            }
        }
    }

    private val _credentials = MutableLiveData<CreditStates>()
    private val credentials: LiveData<CreditStates> = _credentials

    fun fetchTokenAndSessionId(callback: (Boolean) -> Unit) {
        // Loading is posted to _creditHome, not to _labels, so observers of onGetLabels never
        // receive it.
        _creditHome.postValue(CreditStates.Loading)
        viewModelScope.launch(Dispatchers.IO) {
            val tokenState = interactor.getCredentials()
            // The callback receives true only for Result.Success and false for any other result.
            // It runs on the IO dispatcher, so callers that touch views must switch to the main
            // thread first.
            callback(tokenState is Result.Success)
        }
    }
}
