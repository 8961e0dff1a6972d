/*
 * Turns screen actions into presenter calls that run on the IO dispatcher, and publishes each
 * result as a state on one LiveData stream. executeAction is the only entry point. Most branches
 * first set a loader state synchronously, then launch a coroutine in viewModelScope that calls the
 * presenter and posts the matching result state. Because setValue is delivered at once and
 * postValue later on the main thread, observers see the loader before the result. setLiveDataNull
 * clears the current value, so observers must accept null.
 */
package mx.com.zaltavan.shoppingapp.creditv2.paymentHub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.credit.paymentHub.PaymentHubBillersDTO

class PaymentHubViewModel(private val presenter: PaymentHubContract.Presenter): ViewModel() {
    /**
     * Mutable backing stream written only inside this class; outside code reads it through
     * paymentHub.
     */
    private val _paymentHub = MutableLiveData<PaymentHubContract.PaymentHubStates>()
    val paymentHub: LiveData<PaymentHubContract.PaymentHubStates> = _paymentHub

    /**
     * Starts as an empty list, so readers get an empty list rather than null before anything
     * assigns it.
     */
    var localLabelsList: List<LabelCredit2DTO> = ArrayList()
    /**
     * Neither lateinit field is touched in this file; reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var biller: PaymentHubBillersDTO
    lateinit var card: DataCardDetailsDTO

    /**
     * Must be called on the main thread, because the direct value assignments in the branches
     * throw on a background thread.
     */
    fun executeAction(action: PaymentHubContract.PaymentHubActions){
        when(action){
            is PaymentHubContract.PaymentHubActions.GetLabels -> {
                // Labels are the only request that sets no loading state first, so observers get
                // just the result.
                viewModelScope.launch(Dispatchers.IO){
                    val response = presenter.getLabels(action.prefix)
                    // Launches run concurrently and post in completion order; if two results are
                    // posted before the main thread handles the first, LiveData delivers only the
                    // later one.
                    _paymentHub.postValue(
                        PaymentHubContract.PaymentHubStates.OnGetLabels(result = response)
                    )
                }
            }
            is PaymentHubContract.PaymentHubActions.GetBillers -> {
                // Billers use the Loading state, while every other branch below uses Loader, so an
                // observer must handle both.
                _paymentHub.value = PaymentHubContract.PaymentHubStates.Loading
                viewModelScope.launch(Dispatchers.IO){
                    val response = presenter.getBilers()
                    _paymentHub.postValue(
                        PaymentHubContract.PaymentHubStates.OnGetBillers(result = response)
                    )
                }
            }
            is PaymentHubContract.PaymentHubActions.GetHistoricBillers -> {
                _paymentHub.value = PaymentHubContract.PaymentHubStates.Loader
                viewModelScope.launch(Dispatchers.IO){
                    val response = presenter.getHistoricBillers(action.cardId)
                    _paymentHub.postValue(
                        PaymentHubContract.PaymentHubStates.OnGetHistoricBillers(result = response)
                    )
                }
            }
            is PaymentHubContract.PaymentHubActions.GetScheduledBillers -> {
                _paymentHub.value = PaymentHubContract.PaymentHubStates.Loader
                viewModelScope.launch(Dispatchers.IO){
                    val response = presenter.getScheduledBillers(action.cardId)
                    _paymentHub.postValue(
                        PaymentHubContract.PaymentHubStates.OnGetScheduledBillers(result = response)
                    )
                }
            }
            is PaymentHubContract.PaymentHubActions.GetInvoiceBalance -> {
                _paymentHub.value = PaymentHubContract.PaymentHubStates.Loader
                viewModelScope.launch(Dispatchers.IO){
                    // The card, biller, service number and amount are passed through unchanged,
                    // unlike the payment branch, which cleans its amount first.
                    val response = presenter.getInvoiceBalance(
                        action.cardId,
                        action.billerId,
                        action.serviceNumber,
                        action.amount
                    )
                    _paymentHub.postValue(
                        PaymentHubContract.PaymentHubStates.OnGetInvoiceBalance(result = response)
                    )
                }
            }
            is PaymentHubContract.PaymentHubActions.DeleteBiller -> {
                _paymentHub.value = PaymentHubContract.PaymentHubStates.Loader
                viewModelScope.launch(Dispatchers.IO){
                    val response = presenter.deleteBillerCredit2(
                        action.cardId,
                        action.billerId,
                        action.serviceNumber
                    )
                    _paymentHub.postValue(
                        PaymentHubContract.PaymentHubStates.OnDeleteBiller(result = response)
                    )
                }
            }
            is PaymentHubContract.PaymentHubActions.PayBiller -> {
                _paymentHub.value = PaymentHubContract.PaymentHubStates.Loader
                viewModelScope.launch(Dispatchers.IO){
                    // Strips the currency sign and thousands separators but keeps the decimal
                    // point, for example "$1,250.50" becomes "1250.50"; other characters pass
                    // through to the presenter.
                    var amountDepured= action.amount.replace("$","")
                    amountDepured = amountDepured.replace(",","")
                    val response = presenter.doPayBiller(
                        action.cardId,
                        action.billerId,
                        action.serviceNumber,
                        amountDepured,
                        action.idSubCategory
                    )
                    _paymentHub.postValue(
                        PaymentHubContract.PaymentHubStates.OnPayBiller(result = response)
                    )
                }
            }
            is PaymentHubContract.PaymentHubActions.UpdateScheduleBiller -> {
                _paymentHub.value = PaymentHubContract.PaymentHubStates.Loader
                viewModelScope.launch(Dispatchers.IO){
                    // The alias and enabled flag go to the presenter together with the identifying
                    // card, biller and service number.
                    val response = presenter.updateScheduleBiller(
                        action.cardId,
                        action.billerId,
                        action.serviceNumber,
                        action.alias,
                        action.enabled
                    )
                    // The result of a schedule update is published as OnUpdateBiller.
                    _paymentHub.postValue(
                        PaymentHubContract.PaymentHubStates.OnUpdateBiller(result = response)
                    )
                }
            }
            is PaymentHubContract.PaymentHubActions.GetTelcelPhoneData ->{
                _paymentHub.value = PaymentHubContract.PaymentHubStates.Loader
                viewModelScope.launch(Dispatchers.IO){
                    val response = presenter.getTelcelPhoneData(
                        action.phoneNumber
                    )
                    _paymentHub.postValue(
                        PaymentHubContract.PaymentHubStates.OnGetTelcelPhoneData(result = response)
                    )
                }
            }
        }
    }

    fun setLiveDataNull(){
        // Resets the stream to null with an immediate main-thread set, which observers receive
        // like any other state.
        _paymentHub.value = null
    }
}
