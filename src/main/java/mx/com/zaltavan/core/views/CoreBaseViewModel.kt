/*
 * Base ViewModel that runs suspend work in viewModelScope and publishes loader state, alert
 * message resource ids and CreditException errors as LiveData for views to observe. executeAction
 * shows the loader before the block and hides it afterwards, records a CreditException, and
 * rethrows any other throwable. clearErrors and setAlertMessage let subclasses reset or set the
 * error and alert state directly.
 */
package mx.com.zaltavan.core.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mx.com.zaltavan.core.model.CreditException

open class CoreBaseViewModel : ViewModel() {

    /**
     * The outer Boolean is true while an action runs and false once it ends; the inner pair
     * carries the skeleton flag and the section so an observer can style or target the loader.
     */
    private val _inProgress = MutableLiveData<Pair<Boolean, Pair<Boolean, String?>>>()
    val inProgress: LiveData<Pair<Boolean, Pair<Boolean, String?>>> = _inProgress

    private val _alertMsg: MutableLiveData<Int?> = MutableLiveData()
    val alertMsg: LiveData<Int?> = _alertMsg

    private val _error = MutableLiveData<CreditException?>()
    val error: LiveData<CreditException?> = _error

    protected fun executeAction(
        showLoader: Boolean? = false,
        showLoaderLikeSkeleton: Boolean? = false,
        section: String = "",
        showErrorAlert: Boolean? = false,
        block: suspend () -> Unit
    ): Job = viewModelScope.launch {
        // The flags are nullable, and comparing them to true makes null behave like false.
        if (showLoader == true) {
            _inProgress.value = Pair(true, Pair(showLoaderLikeSkeleton == true, section))
        }
        try {
            // Only a CreditException is handled here; it is not rethrown, so the Job completes
            // normally and the loader is still hidden at the end.
            try {
                block.invoke()
            } catch (ex: CreditException) {
                if (showErrorAlert == true) {
                    _alertMsg.value = ex.resMsg
                }
                _error.value = ex
            }
        } catch (ex: Throwable) {
            // Any other throwable, including cancellation, reaches this catch, so the loader is
            // turned off before it propagates.
            if (showLoader == true) {
                _inProgress.value = Pair(false, Pair(showLoaderLikeSkeleton == true, section))
            }
            throw ex // hide the loader, then propagate the exception
        }
        if (showLoader == true) {
            _inProgress.value = Pair(false, Pair(showLoaderLikeSkeleton == true, section))
        }
    }

    protected fun clearErrors() {
        _error.value = null
    }

    protected fun setAlertMessage(messageResId: Int?) {
        _alertMsg.value = messageResId
    }

}
