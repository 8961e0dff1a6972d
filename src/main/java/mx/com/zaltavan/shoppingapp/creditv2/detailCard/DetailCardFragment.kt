package mx.com.zaltavan.shoppingapp.creditv2.detailCard

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import fr.arnaudguyon.tabstacker.TabStacker
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardMedDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardsBinInternalOptionsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.data.digitalcard.OpportunitiesCampaignData
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.toolTipNewFunction.ComposableToolTipNewFunction
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchFragment
import mx.com.zaltavan.shoppingapp.creditv2.personalLoans.view.PersonalLoansActivity
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditDetailCardsBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailCardFragment:  BaseFragment(), TabStacker.TabStackInterface,
    FirstTouchFragment.PreviousAction, DetailCardContract.CardButtonItemClickedListener{

    private lateinit var binding: FragmentCreditDetailCardsBinding
    companion object {

        /**
         * Lives in the companion object, so every instance of this fragment shares this one list,
         * and it outlives any single fragment.
         */
        private var bins: List<CardsBinInternalOptionsDTO> = ArrayList()
    }

    private val detailCardViewModel : DetailCardViewModel by viewModel()
    private val mEzio : Ezio by inject()
    private val cacheManager: CacheManager by inject()
    private val utils: CreditHelperUtils by inject()
    /**
     * Reading this or cardId before assignment throws; nothing shown here assigns them.
     */
    lateinit var cardType : String
    private val switchesList : SwitchList by inject()
    private val opportunitiesSwitches : List<String> = emptyList()
    private var opportunitiesList : List<OpportunitiesCampaignData> = ArrayList()
    private val viewModelToolTipNewFunction : ToolTipNewFunctionViewModel by viewModel()
    lateinit var composableToolTipNewFunction: ComposableToolTipNewFunction
    private var landingSectionCardIcon : String? = null
    private var pendingPostValidationAction : String? = null
    private var isSrCheckComplete: Boolean = true
    private var virtualDescription : String? = null
    lateinit var cardId: String
    private var previousAction = ""
    private var tagOnLoaded = false
    private var phonePermissionRequest: ActivityResultLauncher<String>? = null
    private var functionalityPromotionCamping = false
    private var functionalityPromotionCampingClose = false

    private var detailCardPromotionsAlertError: String? = null
    private var detailCardPromotionsAlertSuccess: String? = null
    private var detailCardPromotionsTermsConditions: String? = null
    private var detailCardPromotionsTitleButton: String? = null
    private var detailCardPromotionsView: String? = null
    private var generatedCardActioned = false
    private var goToCashAdvance = false
    private var isRefreshCompleted = false
    private var isSRBlocked = false
    private var localCardMedModel: CardMedDataDTO? = null
    private var showAlertSuccessEnroll = false
    private var localLabelsList: List<LabelCredit2DTO> = ArrayList()
    private lateinit var localCardModel: DataCardDetailsDTO
    @JvmField
    val med: String = ""
    private var medNumber = ""
    private var transferEnabled = false
    private val viewModel: DetailCardViewModel by viewModel()
    private var srPhone = ""
    private var showTooltipFalg = false
    private var productType = ""
    private var waitUploadCard = false

    /**
     * Opens PersonalLoansActivity in its "startPersonal" view with the card list attached.
     */
    private fun navigatesCasToLoans() {
        // Wraps the current card in a one-element list. Runs only after localCardModel is
        // assigned; reading the lateinit earlier throws UninitializedPropertyAccessException.
        val notificationBundle = arrayListOf(localCardModel.toCardsListDTOArray())

        // If the application context is null, no activity is started and nothing reports it.
        AppContext.getInstance().context?.let {
            val intent = Intent(it, PersonalLoansActivity::class.java).apply {
                putExtra("Notification_View", "startPersonal")
                // Both extra names are string literals, so a rename must also change wherever the
                // intent is read.
                putParcelableArrayListExtra("LIST_OF_CARDS",notificationBundle)
            }
            it.startActivity(intent)
        }
    }

}
