package mx.com.zaltavan.shoppingapp.creditv2.addCard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.zaltavan.shoppingapp.creditv2.addCard.AddCardContract.AddCardActions
import mx.com.zaltavan.shoppingapp.creditv2.addCard.AddCardContract.AddCardStates

class AddCardViewModel(
    private val presenter: AddCardContract.Presenter,
) : ViewModel() {

    var location: String = ""
        private set

    private val _addCard = MutableLiveData<AddCardStates>()

    val addCard: LiveData<AddCardStates> = _addCard

    fun executeAction(action: AddCardActions) {
        when (action) {
            is AddCardActions.GetLabels -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getLabels("ADD_CARD")
                    // Set on the main thread: a number typed while the labels load asks for its BIN at the same time,
                    // and a postValue here could replace the BIN's result (the card's fields, or its refusal).
                    withContext(Dispatchers.Main) { _addCard.value = AddCardStates.OnGetLabels(result) }
                }
            }
            is AddCardActions.GetBin -> {
                viewModelScope.launch(Dispatchers.IO) {
                    val cardValidator = action.bin
                    val result = presenter.getBin(cardValidator)
                    // postValue hands the state to the main thread; if several states are posted
                    // before it runs, observers see only the last one.
                    _addCard.postValue(
                        if (result is mx.com.zaltavan.data.Result.Success) {
                            AddCardStates.OnGetBin(result)
                        } else {
                            // Reports the HTTP status code, or "null" when there is none
                            AddCardStates.OnErrorGetBin(
                                (result as mx.com.zaltavan.data.Result.Error).httpError?.code.toString()
                            )
                        }
                    )
                }
            }
            is AddCardActions.AddCard -> {
                // setValue runs on the calling thread, so Loading reaches observers before any
                // result posted from the IO coroutine. This requires being called on the main
                // thread.
                _addCard.value = AddCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val cardNumber = action.cardNumber
                    val cvv = action.cvv
                    val expDate = action.expDate
                    // location is read when the coroutine runs, not when the action arrives;
                    // before saveLocationWhenGet is called it is still the empty string.
                    val result = presenter.addCard(cardNumber, cvv, expDate, location)
                    // Set on the main thread: a BIN lookup still answering (one goes out per digit typed past the
                    // eighth until the first answer shows the CVV) would replace a posted result.
                    val state = if (result is mx.com.zaltavan.data.Result.Success) {
                            AddCardStates.OnAddCard(result)
                        } else {
                            // A Result.Error whose exception has no message reports the text
                            // "null".
                            AddCardStates.OnErrorAddCard(
                                (result as mx.com.zaltavan.data.Result.Error).exception.message.toString()
                            )
                        }
                    withContext(Dispatchers.Main) { _addCard.value = state }
                }
            }
            is AddCardActions.SimpleAddCard -> {
                _addCard.value = AddCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val cardValidator = action.localEncryptedCardNumberCardValidator
                    val result = presenter.simpleAddCard(cardValidator, location)
                    withContext(Dispatchers.Main) { _addCard.value =
                        if (result is mx.com.zaltavan.data.Result.Success) {
                            AddCardStates.OnAddCard(result)
                        } else {
                            AddCardStates.OnErrorAddCard(
                                (result as mx.com.zaltavan.data.Result.Error).exception.message.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    fun saveLocationWhenGet(geocodeStateMatch: String) {
        location = geocodeStateMatch
    }

    /**
     * Observers then receive null and must handle it. Clearing keeps a re-attached observer from
     * replaying the last state. Must be called on the main thread.
     */
    fun setLiveDataNull() {
        _addCard.value = null
    }
}
