/*
 * Shows a list of credit opportunities and sends the user on to personal loans. Once the view is
 * started, observers are attached and labels are requested. Stored labels then trigger the request
 * for opportunities, which fills the list. Active campaigns with pending offers from the digital
 * card view model are then appended, and the adapter is rebuilt. Fintech flags come in through
 * static companion fields that newInstance sets. Results from PersonalLoansActivity either close
 * this screen or open FirstTouchFragment. Its identity validation callback then relaunches
 * PersonalLoansActivity with the stored card.
 */
package mx.com.zaltavan.shoppingapp.creditv2.opportunities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanvotro.instrument.LanvoTro
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.CardsListDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.app.OpportunitiesDataDto
import mx.com.zaltavan.data.credit.home.CreditLabels
import mx.com.zaltavan.data.credit.opportunities.OpportunitiesModel
import mx.com.zaltavan.data.credit.opportunities.OpportunitiesResultModel
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.opportunities.adapter.OpportunitiesAdapter
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view.PersonalLoansActivity
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditOpportunitiesBinding
import mx.com.zaltavan.shoppingapp.digitalcard.views.DigitalCardViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class OpportunitiesFragment : BaseFragment(), TabStacker.TabStackInterface, FirstTouchFragment.PreviousAction {

    /**
     * Per-instance copies of the companion flags, taken in onCreate.
     */
    private var accountOppFintech: Boolean = false
    private var accountOppPilotFintech: Boolean = true
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Holds the last campaign result that had pending offers.
     */
    private var opportunitiesDataDto : OpportunitiesDataDto?= null
    /**
     * Credit labels from the last label response; empty until labels arrive, so label lookups
     * return "" before then.
     */
    private var localList : List<LabelCredit2DTO> = arrayListOf()
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Read from the card cache on first access only and kept afterwards; empty when the cache has
     * no summary.
     */
    private val listOfCards: List<CardsListDTO> by lazy {
        cacheManager.getCardsSummary()?.cards ?: arrayListOf()
    }
    /**
     * Encrypted card number and card id returned with a "first_touch" result, reused after
     * identity validation.
     */
    private var cardEncrypted = ""
    private var idCard = ""

    /**
     * The flags live in static fields so newInstance can pass them without arguments; every
     * instance sees the values from the most recent call.
     */
    companion object {
        private var accountFintech = false
        private var accountPilotFintech: Boolean = true

        fun setAccountFintech(accountFintech: Boolean) {
            this.accountFintech = accountFintech
        }

        fun setAccountPilotFintech(accountPilotFintech: Boolean) {
            this.accountPilotFintech = accountPilotFintech
        }

        fun newInstance(
            accountFintech: Boolean,
            pilotAccount: Boolean
        ): OpportunitiesFragment {
            setAccountFintech(accountFintech)
            setAccountPilotFintech(pilotAccount)
            return OpportunitiesFragment()
        }
    }

    private val digViewModel : DigitalCardViewModel by activityViewModel()

    private lateinit var binding:FragmentCreditOpportunitiesBinding

    internal val viewModel : OpportunitiesViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        OpportunitiesAnalytics.logLandingOpportunities()
        accountOppFintech = accountFintech
        accountOppPilotFintech = accountPilotFintech

        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment reaches STARTED.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ){ res ->
            val message = res.data?.getStringExtra("resultKey")
            val cardNumber = res.data?.getStringExtra("resultKey_card")
            val idCard = res.data?.getStringExtra("resultKey_card_id")
            // A result without a "resultKey" message is ignored, whatever its result code.
            message?.let { msg ->
                if (res.resultCode == Activity.RESULT_OK && msg == "finish_landing") {
                    goBack()
                } else if (res.resultCode == Activity.RESULT_OK && msg == "first_touch") {
                    cardNumber?.let {
                        cardEncrypted = it
                    }
                    idCard?.let {
                        this.idCard = it
                    }
                    // Picks the cached cards whose encrypted number equals the returned one; at
                    // least one must match, since the first match is passed to FirstTouchFragment.
                    val listOfCardsSelected = arrayListOf<CardsListDTO>()
                    for(cardS in listOfCards){
                        if (cardS.encryptedCardNumber == cardNumber)
                            listOfCardsSelected.add(cardS)
                    }

                    ScreenManager.getInstance().showFragmentAddAnimation(
                            FirstTouchFragment.newInstance(
                                    CreditUtilities.mapCardSummaryToCardDetail(listOfCardsSelected[0]),
                                    this,
                                    "Préstamos Personales"
                            ),
                            "FirstTouchFragment", null
                    )
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreditOpportunitiesBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once the view lifecycle is at least STARTED, so the observers exist
            // before the label request is sent.
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                viewModel.executeAction(OpportunitiesContract.OpportunitiesActions.GetLabels)
            }
        }
    }

    internal fun loadObservers(){
        val oppResult = viewModel.opportunities
        oppResult.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is OpportunitiesContract.OpportunitiesStates.Loading -> {
                    showProgressDialog(" ")
                }
                is OpportunitiesContract.OpportunitiesStates.OnGetLabels -> {
                    // Any non-success label result becomes null, which labelsSuccess turns into an
                    // empty label list; opportunities are still requested.
                    labelsSuccess(
                        if (state.result is Result.Success<CreditLabels>)
                            (state.result as Result.Success<CreditLabels>)?.data?.labels?.data?.labels
                        else
                            null
                    )
                }
                is OpportunitiesContract.OpportunitiesStates.OnGetOpportunities -> {
                    val data = (state.result as Result.Success<OpportunitiesResultModel>)
                    loadOpportunities(data.data.opportunities.toMutableList())
                }
                else -> {}
            }
        })
    }

    private fun loadOpportunities(listItem : MutableList<OpportunitiesModel>){
        hideProgressDialog()
        // An empty list shows the error alert instead of the banner and list.
        if(listItem.isEmpty()){
            showErrorScreen()
        }else{
            // Loads the banner from the URL in the "OPORTUNITIES_BANNER" label, falling back to
            // the bundled drawable on error.
            Glide
                .with(binding.imgBannerOpportunities.context)
                .load(getLabelValueByKey("OPORTUNITIES_BANNER"))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_opportunities_banner)
                .into(binding.imgBannerOpportunities)

            // The text title appears only when no banner label exists, standing in for the missing
            // image.
            if(getLabelValueByKey("OPORTUNITIES_BANNER").isEmpty())
                binding.tvOpportunitiesBannerTitle.visibility = View.VISIBLE
            else
                binding.tvOpportunitiesBannerTitle.visibility = View.GONE

            binding.tvOpportunitiesTitle.text = getLabelValueByKey("OPORTUNITIES_HEADER").ifEmpty {
                getString(R.string.text_opportunities_hint_tittle)
            }

            binding.rvOpportunities.layoutManager = LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false)
            // The first adapter shows only the fetched opportunities, before any campaign rows are
            // merged in.
            binding.rvOpportunities.adapter = OpportunitiesAdapter(listItem, accountFintech, this, localList)

            // Each call adds a new observer on the campaign data, bound to the view lifecycle.
            digViewModel.getOpportunitiesCampaign().observe(viewLifecycleOwner) { result ->
                if(result is Result.Success){
                    if(result?.data?.pendingsOffers?.isNotEmpty() == true) {
                        opportunitiesDataDto = result.data
                        // Campaign rows are appended to the same listItem the adapter already
                        // uses, so the rebuilt adapter shows both kinds of row. Example: pending
                        // offers named A, A, B with active campaigns A and C add just one row for
                        // A, because the loop breaks at the first match and C has no offer.
                        opportunitiesDataDto?.activeCampaigns?.map { mappedCampaign ->
                            // An active campaign is added once when any pending offer belongs to it
                            for (pendingOffer in opportunitiesDataDto?.pendingsOffers.orEmpty()) {
                                if (pendingOffer.campaignName == mappedCampaign.campaign) {
                                    listItem.add(
                                        OpportunitiesModel(
                                            mappedCampaign.title ?: "",
                                            mappedCampaign.text ?: "",
                                            mappedCampaign.imgCampaign ?: "",
                                            mappedCampaign.imgCampaignDetail,
                                            mappedCampaign.textButton,
                                            mappedCampaign.terms,
                                            mappedCampaign.campaign,
                                            mappedCampaign.urlWebview
                                        )
                                    )
                                    break
                                }
                            }
                        }
                        // The adapter is replaced so it takes the grown list and the button text
                        // from the label, or the string resource when the label is empty.
                        binding.rvOpportunities.adapter =  OpportunitiesAdapter(listItem, accountFintech, this, localList).apply {
                            setButtonTextOpportunitiesDefault((getLabelValueByKey("OPORTUNITIES_BUTTON_INTERESTING").ifEmpty {
                                AppContext.getInstance().context.getString(R.string.button_text_opportunities_interesting)
                            }))
                        }
                    }
                }

            }
        }
    }


    private fun labelsSuccess(listLds: List<LabelCredit2DTO>?) {
        // Sends the companion flags; the received labels are stored on the next line.
        viewModel.executeAction(OpportunitiesContract.OpportunitiesActions.GetOpportunities(accountFintech, accountPilotFintech))
        localList = listLds ?: arrayListOf()
    }

    /**
     * Builds the PersonalLoansActivity intent and launches it through launcher, so its result
     * returns to the handler set up in onCreate.
     */
    fun setStartActivity(view:String, card:String, idCardEncrypt:String) {
        val intent = Intent(AppContext.getInstance().currentActivity, PersonalLoansActivity::class.java)
        // By default, offers the cards that have loanFlag 1 and holder type "titular".
        var listCard = listOfCards.filter { card ->
            (card.loanFlag == 1 && card.holderType.equals("titular"))
        } as ArrayList<CardsListDTO>?
            // A selected card narrows the list to that card only
            if (
                    card.isNotEmpty()
            ){
                // Ignores holder type and matches against the stored cardEncrypted field, which is
                // also forwarded as "resultKey_card".
                val listOfCardsS = arrayListOf<CardsListDTO>()
                for (cards in listOfCards){
                    if (cards.loanFlag == 1 &&  cards.encryptedCardNumber == cardEncrypted)
                        listOfCardsS.add(cards)
                }

                listCard = listOfCardsS
                intent.putExtra("resultKey_card", cardEncrypted)
            }

        intent.putExtra("Notification_View", view)
        val listPP = CreditUtilities.mapCardsListPersonal(listCard)

        intent.putExtra("LIST_OF_CARDS", listPP)
        launcher.launch(intent)
    }

    /**
     * Returns the value of the first label with the key, or "" when no label matches.
     */
    private fun getLabelValueByKey(key : String) : String = localList.firstOrNull {
        it.key == key
    }?.value.orEmpty()

    /**
     * Hands the current view back to TabStacker so the tab can keep it.
     */
    override fun onSaveTabFragmentInstance(outState: Bundle?): View? {
        return view
    }

    override fun onRestoreTabFragmentInstance(savedInstanceState: Bundle?) {}

        override fun onTabFragmentPresented(reason: TabStacker.PresentReason) {}

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason) {}

    override fun onResume() {
        super.onResume()
        // Sets up the shared header with the opportunities title each time the fragment resumes.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            resources.getString(mx.com.zaltavan.shoppingapp.R.string.header_btn_opportunities_credit_v2),
            false
        )
        // Reports the page view under "CREDIT_OPPORTUNITIES" on each resume.
        LanvoTro.sendNewPageNamed("CREDIT_OPPORTUNITIES")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener reference once the fragment is destroyed.
        interactionListener = null
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while viewLifecycleOwner is still available, then has
        // the view model clear its live data through setLiveDataNull.
        viewModel.opportunities.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * Shows the alert on the current activity and closes any open progress dialog.
     */
    private fun showErrorScreen(){
        AppContext.getInstance().currentActivity.showErrorAlertNotification("Ocurrió un error obteniendo las oportunidades disponibles.")
        hideProgressDialog()
    }

    /**
     * Called by FirstTouchFragment through PreviousAction after identity validation; it reopens
     * personal loans with the card and id saved from the "first_touch" result.
     */
    override fun onSuccessIdentityValidation() {
        setStartActivity("startPersonal",cardEncrypted,idCard)
    }
}
