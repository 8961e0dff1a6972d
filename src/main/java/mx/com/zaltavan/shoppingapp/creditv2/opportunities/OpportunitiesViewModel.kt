/*
 * Turns screen actions into states published through one LiveData, fetching labels and
 * opportunities from the presenter on the IO dispatcher. Results arrive off the main thread, so
 * they are sent with postValue; only the label request emits Loading first, on the calling thread.
 */
package mx.com.zaltavan.shoppingapp.creditv2.opportunities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.zaltavan.data.Result

class OpportunitiesViewModel(
    private val presenter: OpportunitiesContract.Presenter
): ViewModel() {
    /**
     * Both actions write to this one holder, so whichever result is posted last is what observers
     * see.
     */
    private val _opportunities = MutableLiveData<OpportunitiesContract.OpportunitiesStates>()
    val opportunities: LiveData<OpportunitiesContract.OpportunitiesStates> = _opportunities

    fun executeAction(action: OpportunitiesContract.OpportunitiesActions) {
        when (action) {
            is OpportunitiesContract.OpportunitiesActions.GetLabels -> {
                // Because this uses setValue, executeAction must be called on the main thread.
                _opportunities.value = OpportunitiesContract.OpportunitiesStates.Loading
                viewModelScope.launch(Dispatchers.IO) {
                        val result = presenter.getLabels("OPORTUNITIES")
                        _opportunities.postValue(OpportunitiesContract.OpportunitiesStates.OnGetLabels(result))
                    }
            }
            is OpportunitiesContract.OpportunitiesActions.GetOpportunities -> {
                viewModelScope.launch(Dispatchers.IO) {
                        // Whatever the presenter returns is always wrapped in Result.Success here.
                        val opportunities = presenter.getOpportunities(action.accountFintech,action.accountPilotFintech)
                        _opportunities.postValue(
                            OpportunitiesContract.OpportunitiesStates.OnGetOpportunities(
                                Result.Success(opportunities)
                            )
                        )
                }
            }
        }
    }

    /**
     * Observers then receive null, so they must tolerate a null state; this also requires the main
     * thread.
     */
    fun setLiveDataNull() {
        _opportunities.value = null
    }
}
