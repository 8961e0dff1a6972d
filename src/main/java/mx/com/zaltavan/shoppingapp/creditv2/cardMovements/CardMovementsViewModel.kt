package mx.com.zaltavan.shoppingapp.creditv2.cardMovements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.data.Result

/**
 * State holder for the movements screen. Each action first emits Loading on the caller's thread,
 * then posts its result from a background coroutine.
 */
class CardMovementsViewModel(private val presenter: CardMovementsContract.Presenter) : ViewModel() {
    private val _cardMovements = MutableLiveData<CardMovementsContract.CardMovementsStates>()

    val cardMovements: LiveData<CardMovementsContract.CardMovementsStates> get() = _cardMovements

    fun executeAction(action: CardMovementsContract.CardMovementsActions) {
        when (action) {

            is CardMovementsContract.CardMovementsActions.GetLabels -> {
                // Setting .value directly needs the main thread, and it makes Loading visible
                // before the background work starts.
                _cardMovements.value = CardMovementsContract.CardMovementsStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val labels = presenter.getLabels("MOVEMENT")
                    // postValue is required here because the coroutine runs on Dispatchers.IO, not
                    // the main thread.
                    _cardMovements.postValue(CardMovementsContract.CardMovementsStates.OnGetLabels(labels))
                }
            }

            is CardMovementsContract.CardMovementsActions.GetMovements -> {
                _cardMovements.value = CardMovementsContract.CardMovementsStates.Loading

                viewModelScope.launch(Dispatchers.IO) {
                    // A null exception message becomes the text "null" through toString().
                    when (val cardMovements = presenter.getCardMovements(action.cardId, action.period)) {
                        is Result.Success -> _cardMovements.postValue(
                            CardMovementsContract.CardMovementsStates.OnGetCardMovements(
                                cardMovements
                            )
                        )

                        is Result.Error -> _cardMovements.postValue(
                            CardMovementsContract.CardMovementsStates.OnErrorGetCardMovements(
                                cardMovements.exception.message.toString()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Observers must tolerate a null state after this call.
     */
    fun setLiveDataNull() {
        _cardMovements.value = null
    }
}
