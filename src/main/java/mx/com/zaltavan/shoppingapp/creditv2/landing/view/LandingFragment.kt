/*
 * Drives the credit landing screen. The fragment inflates its binding and wraps it in a
 * LandingViewStates helper (views). It subscribes to LiveData on a LandingViewModel shared with
 * the activity, and asks that model for landing data each time the view reaches STARTED. Observers
 * forward non-null values into views, and callbacks from views call back into the model
 * (loadCards, enrollSelCard, putWallet, deleteSel), so data loops model → fragment → views →
 * model. The registerTag flag is shared between creation and the first card render.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import com.zaltavan.credit.landing.utils.logByException
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.antifraud.AntiFraudModal2DTO
import mx.com.zaltavan.core.model.CreditException
import mx.com.zaltavan.credit.dataAccess.local.CreditSharedPreferences
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.entities.Bins
import mx.com.zaltavan.credit.entities.Cards
import mx.com.zaltavan.credit.entities.Investments
import mx.com.zaltavan.credit.entities.Labels
import mx.com.zaltavan.credit.entities.OnlineRequest
import mx.com.zaltavan.credit.entities.Switches
import mx.com.zaltavan.credit.models.PutWalletEzio
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.data.AttributeSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.landing.CreditHomeAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.landing.view.utils.ViewUtils
import mx.com.zaltavan.shoppingapp.creditv2.landing.viewModel.LandingViewModel
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditHomeBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LandingFragment : BaseFragment(), TabStacker.TabStackInterface {

    private var _binding: FragmentCreditHomeBinding? = null
    /**
     * True from view inflation until the first bins-driven card render; setupViewsBySwitches and
     * setCards receive it so they can tell the first render after a view was created.
     */
    private var registerTag = false
    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val binding get() = _binding!!
    private lateinit var views: LandingViewStates

    /**
     * Flags kept on the class rather than the instance, so every LandingFragment and any other
     * caller sees the same values.
     */
    companion object{
        var goToPayment= false

        var goToOpportunities = false
        var goToActiva= false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreditHomeBinding.inflate(inflater, container, false)
        registerTag = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomNavigation(true)
        // Observers are registered before setupUtils creates views, which is workable because
        // LiveData delivers values only once the view lifecycle is at least STARTED, after
        // onViewCreated returns.
        setupObservers()
        // Must run before any views.* call below, since views is lateinit and would throw
        // otherwise.
        setupUtils()
        views.setupViews()
        views.setupHeader()
        ViewUtils.handleBackNavigationFromSel()
        views.validateAppVersion()
        views.goToPayment()
        views.setupListeners(emptyList())
        ViewUtils.startInAppMessage()
        // The block restarts every time the view comes back to STARTED and is cancelled when it
        // drops below, so returning to this screen fetches landing data again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.fetchLandingData()
            }
        }
        SDKSalesforce.salesforceSdkAction(AttributeSalesforce.HOME_CREDIT)

    }

    override fun onResume() {
        super.onResume()
        // The header is rebuilt on every resume, not only on first creation.
        views.setupHeader()
    }

    override fun onPause() {
        super.onPause()
        views.stopShimmers()
        viewModel.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        views.stopShimmers()
        viewModel.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        views.resetReloadActiva()
    }

    private fun setupUtils() {
        // Card deletion requested from the UI goes to the model, whose result comes back through
        // the deleteCard LiveData to handleDeleteCard.
        views = LandingViewStates(context = this, binding = binding,
            deleteCallback = { viewModel.deleteCard(it) })
    }

    private fun setupObservers() {
        viewModel.inProgress.observe(viewLifecycleOwner, ::showLoading)
        viewModel.alertMsg.observe(viewLifecycleOwner, ::invokeErrorAlertNotification)
        viewModel.isAuthValid.observe(viewLifecycleOwner, ::validateSession)
        viewModel.error.observe(viewLifecycleOwner, ::errorState)
        viewModel.labels.observe(viewLifecycleOwner, ::setLabels)
        viewModel.functionalities.observe(viewLifecycleOwner, ::setFunctionalities)
        viewModel.bins.observe(viewLifecycleOwner, ::setBins)
        viewModel.sel.observe(viewLifecycleOwner, ::setSel)
        viewModel.antifraud.observe(viewLifecycleOwner, ::setAntifraud)
        viewModel.investment.observe(viewLifecycleOwner, ::setInvestment)
        viewModel.deleteCard.observe(viewLifecycleOwner, ::handleDeleteCard)
        viewModel.enrollSelCard.observe(viewLifecycleOwner, ::selEnrolled)
        viewModel.cards.observe(viewLifecycleOwner, ::setCards)

    }

    /**
     * Clears the stored online request, deletes it in the model, then renders the empty state;
     * setSel(null) also re-runs isSelFinished.
     */
    private fun deleteSelCardAndOnlineRequest() {
        creditSharedPreferences.removeOnlineRequest()
        viewModel.deleteSel()
        setSel(null)
    }


    private fun viewModelSetCards(cards: List<Cards>?, bins: List<Bins>) {
        // registerTag is passed and then cleared, so only the first card render after the view was
        // created sees true.
        views.setCards(cards = cards, bins = bins, getDetailCardAction = {}, registerTag)
        registerTag = false
    }

    //          OBSERVERS FUNTIONS         //

    internal fun showLoading(isLoading: Pair<Boolean, Pair<Boolean, String?>>) {
        // first says show or hide. second.first chooses per-section shimmers (true) or the
        // blocking progress dialog (false). second.second names the data source. Example: (true,
        // (true, "cards")) shows only the card shimmer, and (true, (false, anything)) shows the
        // dialog whatever the key.
        val showLoader = isLoading.first
        val isAllBlock = isLoading.second.first
        if (showLoader) {
            if (isAllBlock) {
                when (isLoading.second.second) {
                    "switches",
                    "landing" -> {
                        views.showLoadingHeader(true)
                        views.showLoadingCards(true)
                        views.showLoadingActiva(true)
                        views.showLoadingMed(true)
                    }
                    "cards",
                    "bins" -> {
                        views.showLoadingCards(true)
                    }
                    "investments" -> {
                        views.showLoadingActiva(true)
                    }
                }
            } else
                showProgressDialog("")
        } else {
            // On hide, the "bins" key clears the card, header and medium shimmers together, while
            // "switches"/"landing" leave cards and Activa untouched; keys not listed change
            // nothing.
            if (isAllBlock) {
                when (isLoading.second.second) {
                    "switches",
                    "landing" -> {
                        views.showLoadingHeader(false)
                        views.showLoadingMed(false)
                    }
                    "bins" -> {
                        views.showLoadingCards(show = false)
                        views.showLoadingHeader(false)
                        views.showLoadingMed(false)
                    }
                    "investments" -> {
                        views.showLoadingActiva(show = false)
                    }

                }
            } else
                hideProgressDialog()
        }
    }

    /**
     * A null resource id shows nothing.
     */
    internal fun invokeErrorAlertNotification(resId: Int?) {
        resId?.let {
            showErrorAlertNotification(getString(it))
        }
    }

    internal fun validateSession(isSessionInvalid: Boolean?) {
        // null means the check is still pending and keeps the header loader on. false shows the
        // autologin failure screen after resetting the correlation id. true hides the header
        // loader and orders the sections.
        if (isSessionInvalid != null) {
            if (!isSessionInvalid) {
                appDataUtils.setCoRelationId()
                views.showErrorScreen(R.string.autologin_fail)
                views.validateCreditPercentage()
            } else {
                views.showLoadingHeader(show = false)
                views.orderSections()
            }
        } else {
            views.showLoadingHeader(show = true)
        }
    }

    internal fun errorState(error: CreditException?) {
        // Dispatches on the exception's type; types not listed are ignored after logging.
        error?.run {
            activity?.let { it -> it.logByException(this) }
            when (type) {
                500 -> {
                    appDataUtils.setCoRelationId()
                    views.showErrorScreen(resMsg)
                }
                501 -> {
                    appDataUtils.setCoRelationId()
                    views.showErrorScreen(resMsg)
                }
                // Shows a card error whose retry reloads cards; if the online request has
                // finished, its stored data is also cleared.
                101, 104 -> {
                    views.showErrorCards { viewModel.loadCards() }
                    views.validateSelFinished()?.let {
                        deleteSelCardAndOnlineRequest()
                    }
                }
                102 -> {
                    views.showErrorScreen(resMsg)

                }
                103 -> {
                    views.loadValues()
                }
                107 -> {
                    // An HTTP-like code of 400 turns the fintech pilot off before the Activa error
                    // is shown.
                    if (code == 400)
                        views.setAccountPilotFintech(false)
                    views.showErrorActiva { }
                }
                108 -> {
                    showErrorAlertNotification(null)
                    CreditHomeAnalytics.logErrorDeleteCard(true)
                }
                109, 110 -> {
                    views.showLoadingCards(false)
                    deleteSelCardAndOnlineRequest()
                }
                111 -> {
                    // The whole exception is serialized to JSON and sent with the delete-step
                    // error event.
                    viewModel.logSelEvent(
                        mapOf(
                            "flowStep" to "DLT",
                            "actionResponse" to "ERROR",
                            "error" to Gson().toJson(error)
                        )
                    )
                }
                112 -> {
                    views.showLoadingCards(false)
                    deleteSelCardAndOnlineRequest()
                }
                113 -> {
                    // Logged only when the exception carries a message.
                    error.message?.let {
                        FirstTouchAnalytics().logUpdateVplError(
                            it
                        )
                    }
                    views.showLoadingCards(false)
                }
            }
        }
    }


    internal fun setLabels(labels: List<Labels>?) {
        labels?.let {
            views.setLabels(it)
        }
    }

    internal fun setFunctionalities(switches: List<Switches>?) {
        switches?.let {
            views.setupViewsBySwitches(it, registerTag)
        }
    }

    internal fun setCards(cards: List<Cards>?) {
        // Null and empty lists both take the else branch, which just hides the card shimmer; the
        // Activa bottom sheet is shown in either case.
        if (!cards.isNullOrEmpty()) {
            views.setupListeners(cards)
            views.validateSelFinished()?.let {
                // When the online request has finished, the cached card summary is dropped and
                // enrollment objects are built. The callback shows the card loader and asks the
                // model to enroll; the result returns through enrollSelCard to selEnrolled.
                cacheManager.removeCardsSummary()
                views.buildObjectsToEnroll(
                    cardApply = it,
                    cards = cards
                ) { makeTheCardReliableRequest, cardEzio ->
                    views.showLoadingCards(true)
                    viewModel.enrollSelCard(
                        makeTheCardReliableRequest = makeTheCardReliableRequest,
                        cardEzio = cardEzio
                    )
                }
            }
        } else {
            views.showLoadingCards(false)
        }
        views.showBottomSheetActiva()
    }

    internal fun setBins(bins: List<Bins>?) {
        bins?.let {
            // Cards are read from the model's current value, which may still be null if bins
            // arrive first.
            viewModelSetCards(cards = viewModel.cards.value, bins = it)
        }
    }


    internal fun setSel(onlineRequest: OnlineRequest?) {
        if (onlineRequest != null) {
            // The resume is built with whatever cards are loaded at this moment.
            views.showResumeSel(
                sel = onlineRequest, cards = viewModel.cards.value
            )
        } else {
            views.showResumeCardApply(null, null)
        }
        // Runs for both branches, so a finished online request always triggers a card reload.
        isSelFinished()
    }

    private fun isSelFinished() {
        views.validateSelFinished()?.let {
            viewModel.loadCards()
        }
    }

    internal fun setAntifraud(antifraudModalResponse: AntiFraudModal2DTO.AntiFraudModalData?) {
        antifraudModalResponse?.let {
            views.showAntifraudModal(it)
        }
    }

    internal fun setInvestment(investments: Investments?) {
        investments?.let {
            views.setInvestment(it)
        }
    }

    internal fun handleDeleteCard(cardDeleted: Cards?) {
        cardDeleted?.let { card ->
            views.cardDeletedSuccesfull(card) {
                viewModel.loadCards()
            }

        }
    }

    internal fun selEnrolled(enrollData: PutWalletEzio?) {
        enrollData?.let { data ->
            lifecycleScope.launch {
                views.provisioningSelCardWithEzio(
                    enrollmentDTO = data.seed,
                    card = data.enrollCardEzio
                ) { isSuccess ->
                    views.showLoadingCards(false)
                    // The wallet is marked Enrolled only on success, but the loader is hidden and
                    // a finished online request is cleared in both outcomes.
                    if (isSuccess)
                        viewModel.putWallet(
                            makeTheCardReliableRequest = data.makeTheCardReliableRequest,
                            enrolled = CreditUtilities.WalletStatus.Enrolled.status
                        )
                    views.validateSelFinished()?.let {
                        deleteSelCardAndOnlineRequest()
                    }
                }
            }

        }
    }

    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        // Hands TabStacker the current view to keep while the tab is stacked.
        return view
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {}

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {

    }

    /**
     * Scoped to the hosting activity, so other fragments in that activity share this instance and
     * its LiveData.
     */
    val viewModel: LandingViewModel by activityViewModel()
    /**
     * Koin resolves these lazily on first use.
     */
    private val appDataUtils by inject<AppDataUtils>()
    private val cacheManager by inject<CreditCacheManager>()
    private val creditSharedPreferences by inject<CreditSharedPreferences>()
}
