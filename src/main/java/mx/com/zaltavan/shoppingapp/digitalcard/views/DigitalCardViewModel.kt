/*
 * Keeps digital card screen state and sends the card work to the presenter. executeAction sets
 * Loading on the caller's thread, runs the matching presenter call in an IO coroutine, then posts
 * a result state to digitalCard. Each opportunity, campaign and update call instead returns its
 * own new LiveData, which gets at most one posted value when the presenter returns. The selected
 * card is kept apart and must be set through setDigitalCardLoaded before cardSelected is read.
 */
package mx.com.zaltavan.shoppingapp.digitalcard.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.app.OpportunitiesDataDto
import mx.com.zaltavan.data.digitalcard.DataOpportunities
import mx.com.zaltavan.data.digitalcard.DigitalCardEntity
import mx.com.zaltavan.data.digitalcard.DigitalCardStates
import mx.com.zaltavan.data.digitalcard.UpdateCampaign
import mx.com.zaltavan.shoppingapp.digitalcard.DigitalCardActions
import mx.com.zaltavan.shoppingapp.digitalcard.DigitalCardContracts

class DigitalCardViewModel(private val presenter: DigitalCardContracts.DigitalCardPresenter) :
    ViewModel() {

    /**
     * One stream shared by all four actions, so observers tell results apart by the
     * DigitalCardStates subtype. If two actions overlap, their results arrive in whatever order
     * the coroutines finish.
     */
    private val _digitalCard = MutableLiveData<DigitalCardStates>()
    val digitalCard: LiveData<DigitalCardStates> = _digitalCard

    /**
     * Reading cardSelected before setDigitalCardLoaded has run throws
     * UninitializedPropertyAccessException, because nothing else sets this lateinit field.
     */
    private lateinit var _cardSelected: Pair<DigitalCardEntity, String>
    val cardSelected: Pair<DigitalCardEntity, String> get() = _cardSelected

    fun executeAction(action: DigitalCardActions) {
        when (action) {
            is DigitalCardActions.GenerateDigitalCard -> {
                // Loading is set with value, which must run on the main thread, so executeAction
                // must be called from it. Results from the IO coroutines use postValue instead.
                _digitalCard.value = DigitalCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    presenter.generateDigitalCard(action.cardId).apply {
                        _digitalCard.postValue(DigitalCardStates.OnCreateDigitalCard(this))
                    }
                }
            }

            is DigitalCardActions.GetDigitalCard -> {
                _digitalCard.value = DigitalCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    presenter.getDigitalCard(action.cardId).apply {
                        _digitalCard.postValue(DigitalCardStates.OnGetDigitalCard(this))
                    }
                }
            }

            is DigitalCardActions.TurnOnOffDigitalCard -> {
                _digitalCard.value = DigitalCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    presenter.turnOnOffCard(
                        action.cardId,
                        action.typeBlock
                    ).apply {
                        // The first flag is true only when typeBlock equals "03" exactly. The
                        // second is the data of a Success, and any other result gives false. For
                        // example, typeBlock "03" with an error result posts (true, false).
                        _digitalCard.postValue(
                            DigitalCardStates.OnTurnOnOffDigitalCard(
                                action.typeBlock == "03",
                                (this as? Result.Success<Boolean>)?.data ?: false
                            )
                        )
                    }
                }
            }

            is DigitalCardActions.EnrollDigitalCard -> {
                _digitalCard.value = DigitalCardStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                    presenter.enrollDigitalCard(
                        action.digitalCard,
                        action.mEzio,
                        action.tokenName,
                        action.phisicalCard,
                        action.profileId
                    ).apply {
                        _digitalCard.postValue(DigitalCardStates.OnEnrollDigitalCard(this))
                    }
                }
            }
        }
    }

    /**
     * Each call builds a separate LiveData, so every caller observes only the result of its own
     * request.
     */
    fun getOpportunities(cardId: String): LiveData<Result<DataOpportunities>> {
        val opportunities: MutableLiveData<Result<DataOpportunities>> = MutableLiveData()
        // The try covers only the launch call. The presenter call runs later inside the coroutine,
        // outside this block.
        return try {
            viewModelScope.launch(Dispatchers.IO) {
                presenter.getOpportunitiesCard(cardId).apply {
                    opportunities.postValue(this)
                }
            }
            opportunities
        } catch (e: Exception) {
            opportunities.postValue(Result.Error(e))
            opportunities
        }
    }

    fun getOpportunitiesCampaign(): LiveData<Result<OpportunitiesDataDto>> {
        val opportunities: MutableLiveData<Result<OpportunitiesDataDto>> = MutableLiveData()
        viewModelScope.launch(Dispatchers.IO) {
            presenter.getOpportunitiesCampaign().apply {
                opportunities.postValue(this)
            }
        }
        return opportunities
    }

    fun updateCampaign(body: UpdateCampaign): LiveData<Result<Any>> {
        val updateCampaignResponse: MutableLiveData<Result<Any>> = MutableLiveData()
        viewModelScope.launch(Dispatchers.IO) {
            presenter.updateCampaign(body).apply {
                // Only Success results are posted. For any other result the returned LiveData
                // never gets a value, so its observers are never called.
                if (this is Result.Success) {
                    updateCampaignResponse.postValue(this)
                }
            }
        }
        return updateCampaignResponse
    }

    /**
     * Replaces any earlier selection with the given pair.
     */
    fun setDigitalCardLoaded(card: Pair<DigitalCardEntity, String>) {
        _cardSelected = card
    }

}
