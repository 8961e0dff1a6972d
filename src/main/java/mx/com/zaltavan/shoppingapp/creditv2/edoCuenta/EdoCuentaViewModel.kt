/*
 * Turns each screen action into a presenter call and reports the outcome as one state on a single
 * LiveData that the view observes. Three of the four actions first set a loading state
 * synchronously, then run the presenter call on the IO dispatcher and post a success or error
 * state back. Because every action shares this one LiveData, states from quick successive actions
 * can replace each other before the observer sees them.
 */
package mx.com.zaltavan.shoppingapp.creditv2.edoCuenta

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.zaltavan.data.Result

class EdoCuentaViewModel(private val presenter: EdoCuentaContract.Presenter) : ViewModel(){

    /**
     * Only this class writes the state. The view reads it through edoCuenta, which exposes it as a
     * read-only LiveData.
     */
    private val _edoCuenta = MutableLiveData<EdoCuentaContract.EdoCuentaStates>()
    val edoCuenta: LiveData<EdoCuentaContract.EdoCuentaStates> get() = _edoCuenta



    /**
     * Must be called on the main thread, because the loading states are set through value, which
     * LiveData only allows there. Each branch returns at once while its coroutine keeps running.
     */
    fun executeAction(action: EdoCuentaContract.EdoCuentaActions){
        when(action){
            //GET LABELS
            is EdoCuentaContract.EdoCuentaActions.GetLabels -> viewModelScope.launch(Dispatchers.IO) {
                val response = presenter.getLabels(prefix = action.prefix)
                // The labels response is set whatever its outcome, with no loading state before
                // it. Set on the main thread: a postValue here could replace the months result
                // posted at the same time (GetMonths runs in parallel), and the screen would stay loading.
                withContext(Dispatchers.Main) { _edoCuenta.value = EdoCuentaContract.EdoCuentaStates.OnGetLabels(response) }
            }
            //GET HISTORY OF MONTHS
            is EdoCuentaContract.EdoCuentaActions.GetMonths -> {
                // This branch sets Loading, not the Loader state that the two branches below use,
                // so the observer receives a different state here.
                _edoCuenta.value = EdoCuentaContract.EdoCuentaStates.Loading
                viewModelScope.launch(Dispatchers.IO){
                    val response = presenter.getMonths(cardId = action.cardId)
                    // A non-success result is cast to Result.Error. Its message is converted with
                    // toString, so a null message arrives as the text "null".
                    if (response is Result.Success) _edoCuenta.postValue(EdoCuentaContract.EdoCuentaStates.OnGetMonths(response))
                    else _edoCuenta.postValue(EdoCuentaContract.EdoCuentaStates.OnErrorGetMonths((response as Result.Error).exception.message.toString()))
                }
            }
            //GET ESTADO DE CUENTA
            is EdoCuentaContract.EdoCuentaActions.GetEdoCuenta -> {
                _edoCuenta.value = EdoCuentaContract.EdoCuentaStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val response = presenter.getEdoCuenta(cardId = action.cardId, month = action.monthId)

                    if (response is Result.Success) _edoCuenta.postValue(EdoCuentaContract.EdoCuentaStates.OnGetEdoCuenta(response))
                    else _edoCuenta.postValue(EdoCuentaContract.EdoCuentaStates.OnErrorGetEdoCuenta((response as Result.Error).exception.message.toString()))
                }
            }
            //SUBSCRIBE PAPERLESS
            is EdoCuentaContract.EdoCuentaActions.SubscribePaperless -> {
                _edoCuenta.value = EdoCuentaContract.EdoCuentaStates.Loader
                viewModelScope.launch(Dispatchers.IO){
                    val response = presenter.subscribePaperless(encryptedCard = action.encryptedCard)

                    if (response is Result.Success) _edoCuenta.postValue(EdoCuentaContract.EdoCuentaStates.OnSubscribePaperless(response))
                    else _edoCuenta.postValue(EdoCuentaContract.EdoCuentaStates.OnErrorSubscribePaperless((response as Result.Error).exception.message.toString()))
                }
            }
        }
    }

    /**
     * Observers get null, and a later observer is handed null instead of the last state, so every
     * observer must accept null. Main thread only.
     */
    fun setLiveDataNull(){
        _edoCuenta.value = null
    }


}
