/*
 * Holds the UI state of an in-progress request screen as pairs of private MutableLiveData and
 * public read-only LiveData, so only this class writes the values. Labels and card color come from
 * the interactor inside executeAction, and its callbacks publish the results. Callers set the
 * toolbar title, the loader flag and the finish event directly. The user is fetched in
 * viewModelScope and passed to a caller-supplied callback.
 */
package mx.com.zaltavan.sel.inprogress.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mx.com.zaltavan.core.views.CoreBaseViewModel
import mx.com.zaltavan.credit.entities.Labels
import mx.com.zaltavan.credit.entities.OnlineRequest
import mx.com.zaltavan.data.common.entities.User
import mx.com.zaltavan.data.common.userManager.UserManager
import mx.com.zaltavan.sel.inprogress.model.SelInProgressInteractor
import mx.com.zaltavan.sel.inprogress.model.domain.Event

class SelInProgressViewModel(
    private val repository: SelInProgressInteractor,
    private val userManager: UserManager,
) : CoreBaseViewModel() {
    private val _labels = MutableLiveData<List<Labels>>()
    /**
     * Declared as a var with a private setter, so only this class could swap in another LiveData,
     * and observers stay subscribed to the instance they first read.
     */
    var labels: LiveData<List<Labels>> = _labels
        private set

    private val _toolbarTitle = MutableLiveData<String>()
    val toolbarTitle: LiveData<String> = _toolbarTitle

    private val inProcessLoader = MutableLiveData<Boolean>()
    val inProgressLoader: LiveData<Boolean> = inProcessLoader

    private val _finishEvent = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>> = _finishEvent

    private val _cardColor = MutableLiveData<OnlineRequest>()
    val cardColor: LiveData<OnlineRequest> = _cardColor

    fun loadLabels() {
        executeAction {
            repository.getLabels {
                // setValue on LiveData must run on the main thread, so this callback is expected
                // to arrive there.
                _labels.value = it
            }
        }
    }

    /**
     * The callback runs asynchronously from a coroutine, and it receives null whenever userManager
     * returns no user.
     */
    fun getUser(callback: (User?) -> Unit) {
        viewModelScope.launch {
            callback(userManager.getUser())
        }
    }

    fun setToolbarTitle(title: String) {
        _toolbarTitle.value = title
    }

    fun setInProgressLoader(isLoading: Boolean) {
        inProcessLoader.value = isLoading
    }

    fun goBackToCreditLanding() {
        // Each call wraps Unit in a new Event, so repeated back navigation emits distinct values.
        _finishEvent.value = Event(Unit)
    }

    fun setCardColor(sel: OnlineRequest) {
        // First and fourth options of executeAction are enabled, the other two keep their defaults
        executeAction(showLoader = true, showErrorAlert = true) {
            repository.setCardColor(sel) {
                // The interactor's result replaces the whole OnlineRequest observed through
                // cardColor.
                _cardColor.value = it
            }
        }
    }
}
