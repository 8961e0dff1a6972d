package mx.com.zaltavan.shoppingapp.creditv2.adminNip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.zaltavan.shoppingapp.creditv2.adminNip.AdminNipContract.AdminNipActions
import mx.com.zaltavan.shoppingapp.creditv2.adminNip.AdminNipContract.AdminNipStates

class AdminNipViewModel(
    private val presenter: AdminNipContract.Presenter
) : ViewModel() {

    private val _adminNip = MutableLiveData<AdminNipStates>()
    val adminNip: LiveData<AdminNipStates> = _adminNip

    /**
     * Call only on the main thread, because the loading state is set with setValue. Each result
     * arrives later through postValue from the IO dispatcher. Jobs run in viewModelScope, so they
     * are cancelled when the ViewModel is cleared.
     */
    fun executeAction(action: AdminNipActions) {
        when (action) {
            is AdminNipActions.GetLabels -> {
                _adminNip.value = AdminNipStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getLabels("NIP_CARD")
                    // Set on the main thread: a postValue here could replace the card check posted
                    // at the same time (CheckCard runs in parallel), and the screen would stay loading.
                    withContext(Dispatchers.Main) { _adminNip.value = AdminNipStates.OnGetLabels(result) }
                }
            }

            is AdminNipActions.CheckCard -> {
                _adminNip.value = AdminNipStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.checkCard(action.cardId)
                    _adminNip.postValue(AdminNipStates.OnCheckCard(result))
                }
            }

            is AdminNipActions.CheckNip -> {
                _adminNip.value = AdminNipStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.checkNip(action.cardId)
                    _adminNip.postValue(AdminNipStates.OnCheckNip(result))
                }
            }

            is AdminNipActions.CreateNip -> {
                _adminNip.value = AdminNipStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.createNip(action.cardId, action.nip)
                    _adminNip.postValue(AdminNipStates.OnCreateNip(result))
                }
            }

            is AdminNipActions.ChangeNip -> {
                _adminNip.value = AdminNipStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.changeNip(action.cardId, action.nip)
                    _adminNip.postValue(AdminNipStates.OnChangeNip(result))
                }
            }
        }
    }

    /**
     * Observers receive null here and must handle it; main thread only.
     */
    fun setLiveDataNull() {
        _adminNip.value = null
    }
}
