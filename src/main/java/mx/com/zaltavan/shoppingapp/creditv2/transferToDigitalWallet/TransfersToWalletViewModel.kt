/*
 * Turns screen actions into presenter calls and publishes each outcome as a state on one LiveData
 * stream. Every action first sets a waiting state on the calling thread, then runs its presenter
 * call on the IO dispatcher in viewModelScope and posts the result state. Calls are not
 * serialized, so results of overlapping actions arrive in completion order. setLiveDataNull clears
 * the stream, and observers then receive null.
 */
package mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransfersToWalletContract.TransfersToWalletActions
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransfersToWalletContract.TransfersToWalletStates

class TransfersToWalletViewModel(private val presenter: TransfersToWalletContract.Presenter): ViewModel() {
    /**
     * One backing stream shared by every action; only the read-only view is exposed.
     */
    private val _transfer = MutableLiveData<TransfersToWalletStates>()
    val transfer: LiveData<TransfersToWalletStates> get() = _transfer


    fun executeAction(action: TransfersToWalletActions){
        when(action){
            is TransfersToWalletActions.GetLabels ->{
                // Set with value, so executeAction must run on the main thread; only GetLabels
                // emits Loading, the other actions emit Loader.
                _transfer.value = TransfersToWalletStates.Loading
                // Cancelled when the ViewModel is cleared; postValue is needed because this block
                // runs off the main thread.
                viewModelScope.launch(Dispatchers.IO){
                    val result = presenter.getLabels("MED")
                    _transfer.postValue(TransfersToWalletStates.OnGetLabels(result))
                }
            }
            is TransfersToWalletActions.DoTransfer ->{
                _transfer.value = TransfersToWalletStates.Loader
                viewModelScope.launch(Dispatchers.IO){
                    val result = presenter.doTransferToDigitalWallet(action.cardId, action.cardType)
                    // Both transfer actions emit OnTransfer, so observers cannot tell them apart.
                    _transfer.postValue(TransfersToWalletStates.OnTransfer(result))
                }
            }
            is TransfersToWalletActions.DoTransferFromPhysicalWallet ->{
                _transfer.value = TransfersToWalletStates.Loader
                viewModelScope.launch(Dispatchers.IO){
                    val result = presenter.doTransferFromPhysicalWallet(action.walletNumber ,action.serialNumber, action.cvv)
                    _transfer.postValue(TransfersToWalletStates.OnTransfer(result))
                }
            }
            is TransfersToWalletActions.GetPhysicalWalletBalance -> {
                _transfer.value = TransfersToWalletStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getPhysicalWalletBalance(action.walletNumber ,action.serialNumber, action.cvv)
                    _transfer.postValue(TransfersToWalletStates.OnGetPhysicalWalletBalance(result))
                }
            }
        }
    }

    fun setLiveDataNull() {
        // Also requires the main thread.
        _transfer.value = null
    }
}
