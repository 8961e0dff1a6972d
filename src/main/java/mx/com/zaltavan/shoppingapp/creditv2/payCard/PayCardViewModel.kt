/*
 * Runs a debit card payment screen's requests through a presenter and publishes each outcome as a
 * state on one shared LiveData stream. A screen calls executeAction with an action. The matching
 * branch usually sets a loading state first, then runs the presenter call on the IO dispatcher and
 * wraps the response in a result state. A second LiveData holds the address a screen picks with
 * setAddress. Because every result arrives on the same stream, observers tell results apart by
 * state type, and setLiveDataNull clears the last one.
 */
package mx.com.zaltavan.shoppingapp.creditv2.payCard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.zaltavan.atgadapterclient.params.credit2.AddressDebitCardsParams

/**
 * Holds no state besides its two LiveData fields; every request runs in viewModelScope, so
 * coroutines still running are cancelled when the ViewModel is cleared.
 */
class PayCardViewModel(
    private val presenter: PayCardContract.Presenter
) : ViewModel() {

    /**
     * All actions share this stream, so each new state replaces the previous one, and an observer
     * that subscribes later receives only the latest value.
     */
    private val _payCard = MutableLiveData<PayCardContract.PayCardStates>()
    val payCard: LiveData<PayCardContract.PayCardStates> = _payCard

    /**
     * Only setAddress writes this; nothing in executeAction reads it.
     */
    private val _selectedAddress = MutableLiveData<AddressDebitCardsParams>()
    val selectedAddress: LiveData<AddressDebitCardsParams> = _selectedAddress

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setAddress(address: AddressDebitCardsParams) {
        _selectedAddress.value = address
    }

    /**
     * This must be called on the main thread. Each branch sets its loading state with setValue
     * before launching, so observers see that state before the result. Results are posted from
     * Dispatchers.IO with postValue, but the labels' result is set on the main thread. If two post
     * before the main thread runs, only the last is delivered.
     */
    fun executeAction(action: PayCardContract.PayCardActions) {
        when (action) {
            is PayCardContract.PayCardActions.GetLabels -> {
                // No loading state is set here, so the screen keeps its current state until the
                // labels arrive.
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getLabels(action.prefix)
                    // Set on the main thread: the screens ask for their labels together with the debit cards or the
                    // addresses, or just before a tap, and a postValue would replace that result or be replaced by it.
                    withContext(Dispatchers.Main) { _payCard.value = PayCardContract.PayCardStates.OnGetLabels(response) }
                }
            }
            is PayCardContract.PayCardActions.GetDebitCards ->{
                // The debit card list, delete and address branches set Loading, while every branch
                // from AddDebitCard onward sets Loader; observers see one or the other depending
                // on the action.
                _payCard.value = PayCardContract.PayCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getDebitCards()
                    // The presenter's response is wrapped as it is, without any check here.
                    _payCard.postValue(PayCardContract.PayCardStates.OnGetDebitCards(response))
                }
            }
            is PayCardContract.PayCardActions.DeleteDebitCard -> {
                _payCard.value = PayCardContract.PayCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.deleteDebitCard(action.id)
                    _payCard.postValue(PayCardContract.PayCardStates.OnDeleteDebitCard(response))
                }
            }
            is PayCardContract.PayCardActions.GetAddresses -> {
                _payCard.value = PayCardContract.PayCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getAddresses()
                    _payCard.postValue(PayCardContract.PayCardStates.OnGetAddresses(response))
                }
            }
            is PayCardContract.PayCardActions.AddDebitCard ->{
                _payCard.value = PayCardContract.PayCardStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.addDebitCard(action.addressModel, action.debitCardModel)
                    _payCard.postValue(PayCardContract.PayCardStates.OnAddDebitCard(response))
                }
            }
            is PayCardContract.PayCardActions.GetCountries ->{
                _payCard.value = PayCardContract.PayCardStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getCountries()
                    _payCard.postValue(PayCardContract.PayCardStates.OnGetCountries(response))
                }
            }
            is PayCardContract.PayCardActions.GetStates ->{
                _payCard.value = PayCardContract.PayCardStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getStates()
                    _payCard.postValue(PayCardContract.PayCardStates.OnGetStates(response))
                }
            }
            is PayCardContract.PayCardActions.GetMunicipalities ->{
                // For example, GetMunicipalities(stateId) sets Loader at once, calls
                // presenter.getMunicipalities(stateId) on IO, then posts OnGetMunicipalities with
                // whatever it returned.
                _payCard.value = PayCardContract.PayCardStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getMunicipalities(action.stateId)
                    _payCard.postValue(PayCardContract.PayCardStates.OnGetMunicipalities(response))
                }
            }
            is PayCardContract.PayCardActions.GetPostalCode ->{
                _payCard.value = PayCardContract.PayCardStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getPostalCode(action.postalCode)
                    _payCard.postValue(PayCardContract.PayCardStates.OnGetPostalCode(response))
                }
            }
            is PayCardContract.PayCardActions.GetSuburbs ->{
                _payCard.value = PayCardContract.PayCardStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getSuburbs(action.stateId, action.municipalityId)
                    _payCard.postValue(PayCardContract.PayCardStates.OnGetSuburbs(response))
                }
            }
            is PayCardContract.PayCardActions.DoCardPayment ->{
                _payCard.value = PayCardContract.PayCardStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    // Total, card choice, id, expiry date and cvv go straight to the presenter;
                    // none of them is stored in this ViewModel.
                    val response = presenter.doCardPayment(action.totalToPay, action.debitCardSelected, action.cardId, action.expDate, action.cvv)
                    _payCard.postValue(PayCardContract.PayCardStates.OnCardPayment(response))
                }
            }
            is PayCardContract.PayCardActions.GetPaymentTicket ->{
                _payCard.value = PayCardContract.PayCardStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getPaymentTicket(action.paymentId)
                    _payCard.postValue(PayCardContract.PayCardStates.OnGetPaymentTicket(response))
                }
            }
        }
    }

    /**
     * Observers receive null and must handle it. After this, an observer that subscribes again
     * gets null instead of the last result state. It uses setValue, so it must run on the main
     * thread.
     */
    fun setLiveDataNull(){
        _payCard.value = null
    }
}
