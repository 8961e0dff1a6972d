/*
 * Turns each card-detail action from the view into a presenter call and publishes the outcome as
 * one stream of states. executeAction first sets a waiting state synchronously, then runs the
 * presenter call in viewModelScope on the IO dispatcher and sends the matching success or error
 * state back. Every action writes to the same LiveData, so requests running at once share one
 * slot, and a later state replaces an earlier one if the observer has not read it yet. Only the
 * enrollment job is kept, so a new enrollment cancels one still running; other requests run side
 * by side until viewModelScope ends.
 */
package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mx.com.zaltavan.data.Result

/**
 * Holds one presenter for its whole life; all remote work goes through it, and the coroutines stop
 * when the ViewModel is cleared because they run in viewModelScope.
 */
class DetailCardViewModel(private val presenter: DetailCardContract.Presenter) : ViewModel() {

    /**
     * Single state slot for every action; nullable so setLiveDataNull can clear it.
     */
    private val _detailCard = MutableLiveData<DetailCardContract.DetailCardStates?>()
    val detailCard: LiveData<DetailCardContract.DetailCardStates?> = _detailCard

    /**
     * Handle of the latest enrollment, kept so the next AutoEnrollCard can cancel it before
     * starting its own.
     */
    private var enrollJob: Job? = null

    private val _uiState = MutableStateFlow<DetailCardUiModel?>(null)
    val uiState: StateFlow<DetailCardUiModel?> = _uiState

    /**
     * Must be called on the main thread, since each branch assigns value directly before
     * launching; the coroutines then report back with postValue or a switch to Main. Example:
     * GetLabels sets Loading at once, and when getLabels returns, OnGetLabels is posted and
     * replaces Loading.
     */
    fun executeAction(action: DetailCardContract.DetailCardActions) {
        when (action) {
            is DetailCardContract.DetailCardActions.GetLabels -> {
                _detailCard.value = DetailCardContract.DetailCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getLabels("DETAIL_CARD")
                    _detailCard.postValue(DetailCardContract.DetailCardStates.OnGetLabels(result))
                }
            }

            is DetailCardContract.DetailCardActions.GetCardDetails -> {
                _detailCard.value = DetailCardContract.DetailCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getCardDetails(action.cardId)
                    // Any result that is not Success is treated as an error and turned into
                    // ErrorScreen carrying the exception's message.
                    _detailCard.postValue(
                        if (result is Result.Success) {
                            DetailCardContract.DetailCardStates.OnGetCardDetails(result)
                        } else {
                            DetailCardContract.DetailCardStates.ErrorScreen((result as Result.Error).exception.message.toString())
                        }
                    )
                }
            }

            is DetailCardContract.DetailCardActions.GetCardMed -> {
                // LoadingMed is a state of its own, distinct from the Loading used by the other
                // reads, so the view can tell this load apart.
                _detailCard.value = DetailCardContract.DetailCardStates.LoadingMed
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getCardMed(action.cardId)
                    // Set on the main thread: each load of the details asks for it, so a tap made meanwhile (turn the card
                    // off or on, cash advance) posts its result at the same time, and a postValue keeps only the last.
                    withContext(Dispatchers.Main) { if (result is Result.Success) {
                        _detailCard.value = DetailCardContract.DetailCardStates.OnGetCardMed(result)
                    } else {
                        _detailCard.value = DetailCardContract.DetailCardStates.OnErrorGetCardMed
                    } }
                }
            }

            is DetailCardContract.DetailCardActions.GetMed -> {
                _detailCard.value = DetailCardContract.DetailCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getMed()
                    _detailCard.postValue(
                        if (result is Result.Success) {
                            DetailCardContract.DetailCardStates.OnGetMed(result)
                        } else {
                            // A missing message becomes an empty string, so ErrorMed always
                            // receives non-null text.
                            DetailCardContract.DetailCardStates.ErrorMed(((result as Result.Error).exception.message ?: ""))
                        }
                    )
                }
            }

            is DetailCardContract.DetailCardActions.AutoEnrollCard -> {
                // Only one enrollment may run at a time
                enrollJob?.cancel()
                // Loader, not Loading, is the waiting state for the enrollment, med enrollment,
                // CAS check and cash calls.
                _detailCard.value = DetailCardContract.DetailCardStates.Loader
                enrollJob = viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val result = presenter.enrollCard(
                            action.localCardModel,
                            action.mEzioSingleton,
                            action.isEnrollV2
                        )
                        _detailCard.postValue(DetailCardContract.DetailCardStates.OnEnrollCard(result))
                    } catch (e: CancellationException) {
                        // The catch also sees this job's own cancellation; when isActive is false
                        // the job was cancelled, for example by a newer AutoEnrollCard, and the
                        // exception is rethrown so nothing is posted. A CancellationException
                        // raised inside enrollCard while the job is still active is shown as an
                        // error instead, with the fixed text when it has no message.
                        if (!isActive) throw e
                        _detailCard.postValue(DetailCardContract.DetailCardStates.ErrorScreen(e.message ?: "¡Lo sentimos! Ocurrió un error de enrolamiento 00, \nIntentalo más tarde"))
                    }
                }
            }

            is DetailCardContract.DetailCardActions.TurnOffCard -> {
                _detailCard.value = DetailCardContract.DetailCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.turnOffCard(action.cardId)
                    // Failure maps to a state with no payload, so the view gets no error text
                    // here; TurnOnCard below does the same.
                    if (result is Result.Success) {
                        _detailCard.postValue(DetailCardContract.DetailCardStates.OnTurnOffCard(result))
                    } else {
                        _detailCard.postValue(DetailCardContract.DetailCardStates.OnErrorTurnOffCard)
                    }
                }
            }

            is DetailCardContract.DetailCardActions.TurnOnCard -> {
                _detailCard.value = DetailCardContract.DetailCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.turnOnCard(action.cardId)
                    if (result is Result.Success) {
                        _detailCard.postValue(DetailCardContract.DetailCardStates.OnTurnOnCard(result))
                    } else {
                        _detailCard.postValue(DetailCardContract.DetailCardStates.OnErrorTurnOnCard)
                    }
                }
            }

            is DetailCardContract.DetailCardActions.EnrollMed -> {
                // Unlike AutoEnrollCard, this call is not tracked, so repeated EnrollMed actions
                // run side by side and each posts its own result.
                _detailCard.value = DetailCardContract.DetailCardStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.enrollMed(
                        action.medNumber,
                        action.mEzioSingleton
                    )
                    // The result is passed on without being checked here, so the view must tell
                    // success from failure inside OnEnrollMed; OnValidateCas and OnGetCashDispose
                    // work the same way.
                    _detailCard.postValue(DetailCardContract.DetailCardStates.OnEnrollMed(result))
                }
            }

            is DetailCardContract.DetailCardActions.CheckCas -> {
                _detailCard.value = DetailCardContract.DetailCardStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.doCheckCas(
                        action.cardFromSecureStorage,
                        action.mEzioSingleton
                    )
                    _detailCard.postValue(DetailCardContract.DetailCardStates.OnValidateCas(result))
                }
            }

            is DetailCardContract.DetailCardActions.GetCashDispose -> {
                _detailCard.value = DetailCardContract.DetailCardStates.Loader
                viewModelScope.launch(Dispatchers.IO) {
                    val result = presenter.getCashDispose(action.card)
                    _detailCard.postValue(DetailCardContract.DetailCardStates.OnGetCashDispose(result))
                }
            }
        }
    }

    /**
     * Clears the slot so the last state is not delivered again: LiveData hands its current value
     * to each new observer, so after this a re-attached view gets null, which observers must
     * accept. Must run on the main thread, like executeAction.
     */
    fun setLiveDataNull() {
        _detailCard.value = null
    }
}
