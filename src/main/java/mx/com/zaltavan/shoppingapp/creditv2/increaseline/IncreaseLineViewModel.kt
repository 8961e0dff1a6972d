/*
 * Turns screen actions into states on one LiveData. Each action sets its own loading state at
 * once, then calls the presenter on the IO dispatcher and posts the result as the matching state.
 * Observers therefore see a loading state followed by a result state, and setLiveDataNull clears
 * whatever was last held.
 */
package mx.com.zaltavan.shoppingapp.creditv2.increaseline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IncreaseLineViewModel(
    private val presenter: IncreaseLineContract.Presenter
) : ViewModel() {

    /**
     * All three actions share this holder, so a later state replaces an earlier one and
     * overlapping requests may post in either order.
     */
    private val _increaseLine : MutableLiveData<IncreaseLineContract.IncreaseLineStates> = MutableLiveData()
    val increaseLine : LiveData<IncreaseLineContract.IncreaseLineStates> = _increaseLine

    fun executeAction( action : IncreaseLineContract.IncreaseLineActions){
        when(action){
            is IncreaseLineContract.IncreaseLineActions.GetLabels -> {
                // Assigning value directly requires executeAction to run on the main thread.
                _increaseLine.value = IncreaseLineContract.IncreaseLineStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getLabels("INCREASE_LINE")
                    // postValue is used because this runs on the IO dispatcher.
                    _increaseLine.postValue(IncreaseLineContract.IncreaseLineStates.OnGetLabels(response))
                }
            }

            is IncreaseLineContract.IncreaseLineActions.AcceptIncreaseLine -> {
                // Loader is a separate state from Loading, so observers can tell an accept request
                // apart from a labels request.
                _increaseLine.value = IncreaseLineContract.IncreaseLineStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.acceptIncrease(action.cardId)
                    _increaseLine.postValue(IncreaseLineContract.IncreaseLineStates.OnAcceptIncrease(response))
                }
            }
            is IncreaseLineContract.IncreaseLineActions.GetCardDetails -> {
                _increaseLine.value = IncreaseLineContract.IncreaseLineStates.LoadingCardDetails
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getCardDetails(action.cardId)
                    _increaseLine.postValue(IncreaseLineContract.IncreaseLineStates.OnGetCardDetails(response))
                }
            }
        }
    }

    fun setLiveDataNull(){
        // LiveData hands its current value to each new observer, so after this it receives null
        // instead of the last state.
        _increaseLine.value = null
    }
}
