/*
 * Turns card actions from the first-touch screen into presenter calls and publishes each outcome
 * as a state on a single LiveData. executeAction picks a branch by action type. Every branch
 * except GetLabels first sets Loading on the caller's thread. Each branch then runs its presenter
 * call on the IO dispatcher and posts the result back. The location used by RucCardV2 is whatever
 * saveLocationWhenGet last stored, or an empty string if it was never called.
 */
package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext

/**
 * Holds the presenter for its whole life, and all its coroutines run in viewModelScope, so they
 * are cancelled when the ViewModel is cleared.
 */
class FirstTouchViewModel(private val presenter: FirstTouchContract.Presenter) :
        ViewModel() {

    /**
     * Only this class writes states, with setValue from the caller's thread or postValue from IO
     * coroutines. Observers see it read-only through firstTouch.
     */
    private val _firstTouch =
            MutableLiveData<FirstTouchContract.FirstTouchStates>()
    val firstTouch: LiveData<FirstTouchContract.FirstTouchStates> =
            _firstTouch

    /**
     * Read by the RucCardV2 branch when its coroutine runs, so a value saved after the action but
     * before the call starts is still sent.
     */
    var location = ""
    private set

    fun executeAction(action: FirstTouchContract.FirstTouchActions) {
        when (action) {

            is FirstTouchContract.FirstTouchActions.GetLabels -> {
                // No Loading state is emitted here, so the screen gets only OnGetLabels, holding
                // whatever the presenter returned.
                viewModelScope.launch(Dispatchers.IO) {
                    val labels =
                            presenter.getLabels("FIRST_TOUCH")
                    _firstTouch.postValue(
                        FirstTouchContract.FirstTouchStates.OnGetLabels(
                            labels
                        )
                    )
                }
            }
            is FirstTouchContract.FirstTouchActions.ValidateCardInfo -> {
                // Uses setValue, so executeAction must be called on the main thread. If later
                // posts arrive in a burst, LiveData may merge them and deliver only the last one.
                _firstTouch.value = FirstTouchContract.FirstTouchStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val card = presenter.validateCardInfo(
                        action.card,
                        action.cvv,
                        action.expDate
                    )
                    // Any result other than Result.Success turns into the same localized message,
                    // and the original failure detail is dropped.
                    if (card is Result.Success) {
                        _firstTouch.postValue(
                            FirstTouchContract.FirstTouchStates.OnValidateCard(
                                card
                            )
                        )
                    } else {
                        val localizedMessage = AppContext.getInstance().context.getString(
                            R.string.validating_card_error
                        )
                        _firstTouch.postValue(
                            FirstTouchContract.FirstTouchStates.OnErrorValidatingCard(
                                localizedMessage
                            )
                        )
                    }
                }
            }
            is FirstTouchContract.FirstTouchActions.DoEnrollment -> {
                _firstTouch.value = FirstTouchContract.FirstTouchStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val enrollCard = presenter.enrollCard(
                        action.card,
                        action.state
                    )
                    // On success the presenter's payload is discarded and replaced with
                    // Result.Success(""), so observers learn only that enrollment succeeded. A
                    // failure is passed through unchanged. CardTrust and DoEnrollmentV2 follow the
                    // same pattern.
                    if (enrollCard is Result.Success) {
                        _firstTouch.postValue(
                            FirstTouchContract.FirstTouchStates.OnEnrollCard(
                                Result.Success("")
                            )
                        )
                    } else {
                        _firstTouch.postValue(
                            FirstTouchContract.FirstTouchStates.OnEnrollCard(enrollCard)
                        )
                    }

                }
            }
            is FirstTouchContract.FirstTouchActions.CardTrust -> {
                _firstTouch.value = FirstTouchContract.FirstTouchStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val cardTrust = presenter.cardTrust(
                        action.card,
                        action.state
                    )
                    if (cardTrust is Result.Success) {
                        _firstTouch.postValue(
                            FirstTouchContract.FirstTouchStates.OnCardTrust(
                                Result.Success("")
                            )
                        )
                    } else {
                        _firstTouch.postValue(
                            FirstTouchContract.FirstTouchStates.OnCardTrust(cardTrust)
                        )
                    }
                }
            }
            is FirstTouchContract.FirstTouchActions.DoEnrollmentV2 -> {
                _firstTouch.value = FirstTouchContract.FirstTouchStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    val enrollmentV2 = presenter.doEnrollmentV2(
                        action.card,
                        action.state
                    )
                    if (enrollmentV2 is Result.Success) {
                        _firstTouch.postValue(
                            FirstTouchContract.FirstTouchStates.OnEnrollCardV2(
                                Result.Success("")
                            )
                        )
                    } else {
                        _firstTouch.postValue(
                            FirstTouchContract.FirstTouchStates.OnEnrollCardV2(enrollmentV2)
                        )
                    }
                }
            }
            is FirstTouchContract.FirstTouchActions.RucCardV2 -> {
                _firstTouch.value = FirstTouchContract.FirstTouchStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    // Named arguments map the action's id, cvv, expirationDate, virtual and
                    // fromSelFlow fields, plus the saved location, onto the presenter call.
                    val response = presenter.rucCardV2(
                        cardId = action.id,
                        cvv = action.cvv,
                        expirationDate = action.expirationDate,
                        isCardVirtual = action.virtual,
                        fromSelFlow = action.fromSelFlow,
                        location = location
                    )
                    // Unlike the other branches, the response is posted as is, whether or not it
                    // succeeded, so the observer must check it.
                    _firstTouch.postValue(
                        FirstTouchContract.FirstTouchStates.OnRucCardV2(
                            response
                        )
                    )
                }
            }
        }
    }

    /**
     * Setting null means a newly attached observer gets null instead of a replay of the last
     * state. This runs through setValue, so it also needs the main thread.
     */
    fun setLiveDataNull() {
        _firstTouch.value = null
    }

    /**
     * Stores the string only. Nothing is sent until a later RucCardV2 action reads it.
     */
    fun saveLocationWhenGet(geocodeStateMatch: String) {
        this.location = geocodeStateMatch
    }

}
