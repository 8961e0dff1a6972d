/*
 * Drives the credit landing screen: fetchLandingData first runs autologin through the interactor.
 * Only for a valid session does it load switches and labels and wait for them. It then starts
 * cards, online request, antifraud and investments together. Each loader wraps an interactor
 * callback in executeAction from CoreBaseViewModel and puts the result into a private
 * MutableLiveData, exposed as read-only LiveData. Loading cards leads to a bins request keyed by
 * the cards' encrypted numbers. onPause clears errors, messages and the online request, while
 * onDestroy sets the landing values back to null.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zaltavan.credit.landing.model.LandingInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import mx.com.mitedor.data.credit.models.MakeTheCardReliableRequest
import mx.com.zaltavan.atgadapterclient.dto.credit2.antifraud.AntiFraudModal2DTO
import mx.com.zaltavan.core.views.CoreBaseViewModel
import mx.com.zaltavan.credit.dataAccess.local.CreditSharedPreferences
import mx.com.zaltavan.credit.entities.Bins
import mx.com.zaltavan.credit.entities.Cards
import mx.com.zaltavan.credit.entities.Investments
import mx.com.zaltavan.credit.entities.Labels
import mx.com.zaltavan.credit.entities.OnlineRequest
import mx.com.zaltavan.credit.entities.Switches
import mx.com.zaltavan.credit.models.EnrollCardEzio
import mx.com.zaltavan.credit.models.PutWalletEzio
import mx.com.zaltavan.data.credit.common.RealtimeDatabaseRepository
import mx.com.zaltavan.shoppingapp.common.AppContext

/**
 * realtimeRepository is a plain constructor parameter, not a property, so it is used only by the
 * init block.
 */
class LandingViewModel(
    private val interactor: LandingInteractor,
    realtimeRepository: RealtimeDatabaseRepository,
    private val creditSharedPreferences: CreditSharedPreferences
) : CoreBaseViewModel() {

    private val _isAuthValid = MutableLiveData<Boolean?>()
    val isAuthValid: LiveData<Boolean?> get() = _isAuthValid

    /**
     * Both the realtime and remote-config listeners start once per ViewModel instance, during
     * construction.
     */
    init {
        realtimeRepository.initRealtimeListener()
        realtimeRepository.initRemoteConfigListener()
    }

    private val _cards = MutableLiveData<List<Cards>?>()
    val cards: LiveData<List<Cards>?> get() = _cards

    private val _functionalities = MutableLiveData<List<Switches>?>()
    val functionalities: LiveData<List<Switches>?> get() = _functionalities

    private val _labels = MutableLiveData<List<Labels>?>()
    val labels: LiveData<List<Labels>?> get() = _labels

    private val _bins = MutableLiveData<List<Bins>?>()
    val bins: LiveData<List<Bins>?> get() = _bins

    private val _sel = MutableLiveData<OnlineRequest?>()
    val sel: LiveData<OnlineRequest?> get() = _sel

    private val _antifraud = MutableLiveData<AntiFraudModal2DTO.AntiFraudModalData?>()
    val antifraud: LiveData<AntiFraudModal2DTO.AntiFraudModalData?> get() = _antifraud

    private val _investment = MutableLiveData<Investments?>()
    val investment: LiveData<Investments?> get() = _investment

    private val _deleteCard = MutableLiveData<Cards?>()
    val deleteCard: LiveData<Cards?> = _deleteCard

    private val _deleteSel = MutableLiveData<Boolean>()
    private var deleteSel: LiveData<Boolean> = _deleteSel

    private val _enrollSelCard = MutableLiveData<PutWalletEzio>()
    var enrollSelCard: LiveData<PutWalletEzio> = _enrollSelCard
        private set

    private val _putWallet = MutableLiveData<Boolean>()
    private var putWallet: LiveData<Boolean> = _putWallet

    fun fetchLandingData() = executeAction(true, true, "landing") {
        // Filled only inside the autologin callback, so it stays empty when the session is false
        // or null, and the join below is then skipped.
        val jobsWithUser = mutableListOf<Job>()

        interactor.autologin { validSession ->
            _isAuthValid.value = validSession
            if (validSession == true) {
                //Load Services with user
                jobsWithUser.add(loadFunctionalities())
                jobsWithUser.add(loadLabels())
            }
        }

        // Makes the card-related services start only after switches and labels finish; joinAll
        // waits only for jobs already added when this line runs.
        if (jobsWithUser.isNotEmpty()) jobsWithUser.joinAll()

        //Continue with user cards
        continueLandingServices()
    }

    /**
     * Each loader returns the Job from executeAction, so joinAll keeps this action open until all
     * four have finished.
     */
    private fun continueLandingServices() =
        executeAction(true, true, "landing") {
            val jobs = mutableListOf<Job>()
            jobs.add(loadCards())
            jobs.add(loadSel())
            jobs.add(getAntiFraud())
            jobs.add(getInvestments())
            jobs.joinAll()
        }

    fun loadCards() = executeAction(true, true, "cards") {
        interactor.getCards { cards ->
            _cards.value = cards
            // Bins are requested only when there is at least one card; a null or empty list is
            // published as-is and nothing more happens. Example: two cards give a two-element list
            // of encrypted numbers in card order.
            if (cards.isNullOrEmpty().not()) {
                val encryptedIds = mutableListOf<String>()
                cards?.forEach { encryptedIds.add(it.encryptedCardNumber) }
                getBins(encryptedIds)
            }
        }
    }

    fun loadFunctionalities() = executeAction(true, true, "switches") {
        interactor.getFunctionalities { functionalities ->
            _functionalities.value = functionalities
        }
    }

    fun loadLabels() = executeAction {
        interactor.getLabels { labels ->
            _labels.value = labels
        }
    }

    /**
     * Accepts nullable strings, so the non-null list built in loadCards can be passed directly.
     */
    private fun getBins(encryptedCards: List<String?>) =
        executeAction(true, true, "bins") {
            interactor.getBins(encryptedCards) { bins ->
                _bins.value = bins
            }
        }

    fun loadSel() = executeAction {
        interactor.getOnlineRequest { sel ->
            _sel.value = sel
            // The online request is both published and saved to CreditSharedPreferences, so the
            // saved copy remains after resetData nulls the LiveData on pause.
            creditSharedPreferences.saveOnlineRequest(sel)
        }
    }

    private fun getAntiFraud() = executeAction {
        interactor.getAntiFraud { antiFraud ->
            _antifraud.value = antiFraud
        }
    }

    fun getInvestments() =
        executeAction(true, true, "investments") {
            interactor.getInvestments { investments ->
                _investment.value = investments
            }
        }

    fun deleteCard(card: Cards) {
        executeAction(true, true, "cards", true) {
            // The callback value is a Cards? and is passed straight into _deleteCard;
            // clearMessages resets it to null.
            interactor.deleteCard(card) { success ->
                _deleteCard.value = success
            }
        }
    }

    /**
     * After a pause, observers of sel and deleteCard see null and the alert message is cleared.
     */
    fun onPause() {
        clearErrors()
        clearMessages()
        resetData()
    }

    /**
     * Unlike onPause, this leaves enrollSelCard and the error state untouched.
     */
    fun onDestroy(){
        _isAuthValid.value = null
        _cards.value = null
        _functionalities.value = null
        _labels.value = null
        _bins.value = null
        _sel.value = null
        _antifraud.value = null
        _investment.value = null
        _deleteCard.value = null
    }

    private fun resetData() {
        _sel.value = null
    }

    private fun clearMessages() {
        _deleteCard.value = null
        setAlertMessage(null)
    }

    fun deleteSel() {
        executeAction {
            // The temporary params are read and then cleared before the delete call, so the status
            // code is captured once and a later deleteSel finds null params.
            val deleteIncodeParams = AppContext.getInstance().tmpIncodeParams
            val appStatusCode = deleteIncodeParams?.cardApply?.appStatusCode
            AppContext.getInstance().tmpIncodeParams = null

            // actionResponse is SUCCESS only when the callback value is true, so false or null log
            // ERROR. finalResponse is SUCCESS only when the captured appStatusCode is exactly "1",
            // so missing params log REJECT.
            interactor.deleteSel { success ->
                val data = mapOf(
                    "flowStep" to "DLT",
                    "actionResponse" to if (success == true) "SUCCESS" else "ERROR",
                    "finalResponse" to if (appStatusCode != "1") "REJECT" else "SUCCESS"
                )
                // The event is logged through its own executeAction before the delete result is
                // published.
                logSelEvent(data)
                _deleteSel.value = success
            }
        }
    }

    fun logSelEvent(map: Map<String, Any>) {
        executeAction {
            interactor.logSelEvent(map)
        }
    }

    fun enrollSelCard(
        cardEzio: EnrollCardEzio,
        makeTheCardReliableRequest: MakeTheCardReliableRequest
    ) {
        executeAction {
            // Only cardTypeId goes to the interactor; the returned model is bundled with both
            // inputs, so observers of enrollSelCard get the model and its inputs in one value.
            interactor.enrollSelCard(cardEzio.cardTypeId) { model ->
                val selCardData = PutWalletEzio(
                    model,
                    cardEzio,
                    makeTheCardReliableRequest
                )
                _enrollSelCard.value = selCardData
            }
        }
    }

    fun putWallet(makeTheCardReliableRequest: MakeTheCardReliableRequest, enrolled: String) {
        executeAction {
            // enrolled and the request are passed to the interactor unchanged, and only the
            // callback's success value is kept.
            interactor.putWallet(makeTheCardReliableRequest, enrolled) { success ->
                _putWallet.value = success
            }
        }
    }
}
