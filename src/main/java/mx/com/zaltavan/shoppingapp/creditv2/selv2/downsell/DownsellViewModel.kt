/*
 * Drives the downsell screen. Each action first posts Loading to one LiveData, then launches a
 * coroutine that calls the presenter and posts either a success state or a generic Error. Label
 * loading yields OnGetLabel. A downsell decision is built from the stored email and yields
 * UpdateDownsell with the mapped response.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.downsell

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.downsell.UpdateDownsell
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.sel.toModel
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.DownsellActions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.DownsellStates

class DownsellViewModel constructor(private val presenter:DownsellContract.Presenter) : ViewModel() {

    /**
     * Single stream for every state; the screen observes selectDownsell, a read-only view of it.
     */
    private val _selectDownsell = MutableLiveData<DownsellStates>()
    val selectDownsell: LiveData<DownsellStates> = _selectDownsell

    fun executeAction(action: DownsellActions){
        // postValue delivers only the latest pending value, so observers may not see Loading if a
        // result is posted before it is dispatched.
        _selectDownsell.postValue(DownsellStates.Loading)
        when(action){
            is DownsellActions.GetLabels ->   getLabels(action.isMiniPaymant)
            is DownsellActions.UpdateDownsell -> updateDownsell(action.isAcceptDownsell)
        }
    }

    private fun getLabels(isMiniPaymant: Boolean) {
        viewModelScope.launch {
            try {
                val response =   presenter.getLabels(isMiniPaymant)

                val result = if (response is Result.Success) {
                    DownsellStates.OnGetLabel(response.data)
                } else {
                    // Failure details from the Result are dropped, and the view only receives this
                    // fixed message.
                    DownsellStates.Error("Error")
                }
                _selectDownsell.postValue(result)
            } catch (e: Exception) {
                // Exceptions thrown inside the coroutine, such as from the stored-property read or
                // toModel, also become this same Error state.
                _selectDownsell.postValue(DownsellStates.Error("Error"))
            }
        }
    }

    private fun updateDownsell(isAcceptDownsell: Boolean) {
        viewModelScope.launch {
            try {
                val email  = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.EmailId)
                val downsell = UpdateDownsell("DS", email, isAcceptDownsell)

                val response =   presenter.updateDownsell(downsell)

                val result = if (response is Result.Success) {
                    val selCardApply = response.data.toModel()

                    DownsellStates.UpdateDownsell(selCardApply)
                } else {
                    DownsellStates.Error("Error")
                }
                _selectDownsell.postValue(result)
            } catch (e: Exception) {
                _selectDownsell.postValue(DownsellStates.Error("Error"))
            }
        }
    }
}
