package mx.com.zaltavan.shoppingapp.creditv2.cardMovements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.zaltavan.data.Result

/**
 * State holder for the movements screen. Each action first emits Loading on the caller's thread,
 * then sets its result on the main thread from a background coroutine.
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
                    // Set on the main thread: a postValue would be lost when the movements' result is posted
                    // before it reaches the screen (LiveData keeps only the last posted value).
                    withContext(Dispatchers.Main) { _cardMovements.value = CardMovementsContract.CardMovementsStates.OnGetLabels(labels) }
                }
            }

            is CardMovementsContract.CardMovementsActions.GetMovements -> {
                _cardMovements.value = CardMovementsContract.CardMovementsStates.Loading

                viewModelScope.launch(Dispatchers.IO) {
                    // A null exception message becomes the text "null" through toString().
                    val cardMovements = presenter.getCardMovements(action.cardId, action.period)
                    withContext(Dispatchers.Main) { when (cardMovements) {
                        is Result.Success -> _cardMovements.value =
                            CardMovementsContract.CardMovementsStates.OnGetCardMovements(
                                cardMovements
                            )

                        is Result.Error -> _cardMovements.value =
                            CardMovementsContract.CardMovementsStates.OnErrorGetCardMovements(
                                cardMovements.exception.message.toString()
                            )
                    } }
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
