package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import fr.arnaudguyon.tabstacker.TabStacker
import kotlinx.coroutines.launch
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.digitalcard.OpportunitiesCampaignData
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.toolTipNewFunction.ViewModelToolTipNewFunction
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton
import mx.com.zaltavan.shoppingapp.digitalcard.views.DigitalCardViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DetailCardFragment : BaseFragment(), TabStacker.TabStackInterface, FirstTouchFragment.PreviousAction,
    DetailCardContract.CardButtonItemClickedListener {
    private lateinit var cardId: String
    private lateinit var cardType: String
    private var medNumber: String = ""
    private var phonePermissionRequest: ActivityResultLauncher<String>? = null
    private var previousAction = ""
    private var waitUploadCard = true
    private var localCardModel = DataCardDetailsDTO()
    private var localLabelsList: MutableList<LabelCredit2DTO> = mutableListOf()
    /**
     * Read from the cache once, on first access; an empty list stands in when the cache holds no
     * switches, and later cache changes are not picked up.
     */
    private val switchesList: MutableList<SwitchCredit2DTO> by lazy {
        var switchesCardsDTO: MutableList<SwitchCredit2DTO> = mutableListOf()
        cacheManager.switchesFunctionalities.data?.switches?.let {
            switchesCardsDTO = it
        }
        switchesCardsDTO
    }
    private var isRefreshCompleted = false
    internal val med = "MED"
    private var transferEnabled = true

    private val utils: AppDataUtils by inject()
    private val detailCardViewModel: DetailCardViewModel by activityViewModel()
    private val viewModel: DigitalCardViewModel by activityViewModel()
    private val cacheManager: CreditCacheManager by inject()

    private var pendingPostValidationAction: String? = null
    private var isSrCheckComplete = false
    private var srPhone: String = ""
    private val mEzio: CoreEzioSingleton by lazy { ShoppingAppApplication.getEzioInstance() }
    private val opportunitiesSwitches: MutableList<String> = mutableListOf()
    private var opportunitiesList: MutableList<OpportunitiesCampaignData> = mutableListOf()
    private var showTooltipFalg = true

    private var productType = ""
    private val viewModelToolTipNewFunction: ViewModelToolTipNewFunction by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideProgressDialog()
        // Throws if the cardType argument is missing; cardId is set only for non-MED cards, so it
        // stays uninitialized for MED.
        cardType = requireArguments().getString("cardType")!!
        if (cardType == med) {
            transferEnabled = requireArguments().getBoolean("transferEnabled")
            // An empty medNumber argument falls back to the MedWalletNumber property.
            medNumber = requireArguments().getString("medNumber").toString().ifEmpty {
                utils.readProperty("MedWalletNumber").toString()
            }
        } else {
            cardId = requireArguments().getString("cardId")!!
        }

        productType = requireArguments().getString("productType")!!

        // Result launchers must be registered before the fragment reaches STARTED, so this happens
        // here rather than on click.
        phonePermissionRequest =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // srPhone is read when the grant arrives, so it holds whatever the last
                    // SrPhoneLoaded state set.
                    startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$srPhone")))
                }
            }

        parentFragmentManager.setFragmentResultListener("validation_request_key", this) { _, bundle ->
            if (cardType != med) {
                // Cached summary and details are dropped first so the reload below fetches fresh
                // data.
                cacheManager.removeCardsSummary()
                cacheManager.removeCardDetails(cardId)
            }
            // Trigger the details reload
            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardDetails(cardId))
            val action = bundle.getString("action_key")
            if (!action.isNullOrEmpty()) {
                // Both this listener and the SR phone states call processPendingActionIfReady, so
                // the action is kept until the phone check has finished.
                pendingPostValidationAction = action
                processPendingActionIfReady()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadObservers()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each return to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                detailCardViewModel.getUiState().collect { state ->
                    when (state) {
                        is DetailCardUiModel.SrPhoneLoaded -> {
                            srPhone = state.phone
                            isSrCheckComplete = true
                            processPendingActionIfReady()
                        }

                        is DetailCardUiModel.SrPhoneState -> {
                            // Hiding first keeps a dialog from an earlier state from staying up; a
                            // loading state returns before the check is marked complete.
                            hideProgressDialog()

                            if (state.isLoading) {
                                showProgressDialog()
                                return@collect
                            }
                            // isError is nullable, so only an explicit true counts; an error still
                            // completes the check so a pending action is not held forever.
                            if (state.isError == true) {
                                renderFinishActionError(state.msg.toString())
                                isSrCheckComplete = true
                                processPendingActionIfReady()
                            }
                        }

                        else -> {
                            hideProgressDialog()
                        }
                    }
                }
            }
        }

        setListeners()
        if (FirebaseManager.getInstance().creditCardTourEnable()) {
            val tourSheet = CreditCardTourBottomSheet()
            if (tourSheet.isPossibleToShow(productType)) {
                tourSheet.show(childFragmentManager, "CreditCardTourBottomSheet")
                tourSheet.wasShown()
            }
        }
        // Collection only starts once the view is STARTED, after this method returns, so these
        // resets happen before any state arrives.
        isSrCheckComplete = false
        isRefreshCompleted = false
        hideProgressDialog()
    }
}
