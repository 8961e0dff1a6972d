/*
 * Turns screen actions into presenter calls and publishes each outcome on one LiveData state
 * stream. Each action first sets a progress state synchronously, then launches a coroutine on the
 * IO dispatcher in viewModelScope, which cancels it when the ViewModel is cleared. When the call
 * returns, the coroutine posts the result state.
 */
package mx.com.zaltavan.shoppingapp.creditv2.flexPayments

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class FlexPaymentsViewModel (private val presenter: FlexPaymentsContract.Presenter) :
    ViewModel() {

    private val _flexPayments: MutableLiveData<FlexPaymentsContract.FlexPaymentsStates> = MutableLiveData()
    /**
     * Exposed as nullable because setLiveDataNull stores null.
     */
    val flexPayments: LiveData<FlexPaymentsContract.FlexPaymentsStates?> = _flexPayments

    fun executeAction(action: FlexPaymentsContract.FlexPaymentsActions) {
        when (action) {
            is FlexPaymentsContract.FlexPaymentsActions.GetLabels -> {
                // setValue must run on the main thread, so executeAction must be called from it.
                _flexPayments.value = FlexPaymentsContract.FlexPaymentsStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getLabels("FLEXIPAYMENTS")
                    // postValue is needed here because this coroutine runs on an IO thread.
                    _flexPayments.postValue(FlexPaymentsContract.FlexPaymentsStates.OnGetLabels(response))
                }
            }
            is FlexPaymentsContract.FlexPaymentsActions.GetCardDetails -> {
                _flexPayments.value = FlexPaymentsContract.FlexPaymentsStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getCardDetails(action.cardId)
                    _flexPayments.postValue(FlexPaymentsContract.FlexPaymentsStates.OnGetCardDetails(response))
                }
            }
            is FlexPaymentsContract.FlexPaymentsActions.EndFlexPayment -> {
                // Ending a flex payment emits Loader rather than Loading, so observers can tell
                // this progress state apart.
                _flexPayments.value = FlexPaymentsContract.FlexPaymentsStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.endFlexPayment(action.termId, action.cardId, action.payToMonth)
                    _flexPayments.postValue(FlexPaymentsContract.FlexPaymentsStates.OnEndFlexPayment(response))
                }
            }
        }
    }

    /**
     * LiveData gives new observers the latest stored value, so clearing it keeps a consumed result
     * from being delivered again.
     */
    fun setLiveDataNull() {
        _flexPayments.value = null
    }

}
