/*
 * Shows the detail screen for one credit card, or for the wallet account when the "cardType"
 * argument equals "MED", and sends the user from it to payment, cash, wallet, digital-card and
 * personalisation flows. onViewCreated registers the observers and asks for labels. The labels
 * result, success or error, then requests the card or wallet details, and a card result runs
 * loadValues, which lays out every section from the blocking category, the remote switches and the
 * bin options. Actions started on a card that is not enrolled go to FirstTouchFragment and come
 * back as a fragment result. That pending action runs through handleAfterFirstTouch only once
 * isSrCheckComplete and isRefreshCompleted are both true.
 */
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
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.squareup.picasso.Picasso
import com.zaltavan.credit.landing.utils.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.digitalcard.DataOpportunities
import mx.com.zaltavan.data.digitalcard.mapMembershipToCampaignData
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.adapter.DetailCardActionButtonsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardAnalytics.Companion.logButtonCashAdvance
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardAnalytics.Companion.logButtonPayCard
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardAnalytics.Companion.logButtonUseInStore
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.adapter.DynamicSpanCountGridLayoutManager
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.adapter.OpportunitiesSliderViewAdapter
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.common.toolTipNewFunction.ViewModelToolTipNewFunction
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton
import mx.com.zaltavan.shoppingapp.digitalcard.views.DigitalCardViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import mx.com.zaltavan.data.credit.cashAdvance.CashAdvanceDto
import mx.com.zaltavan.data.credit.detail.CreditCardDetails
import mx.com.zaltavan.data.credit.detail.CreditCardMed
import mx.com.zaltavan.data.credit.detail.CreditMed
import mx.com.zaltavan.data.digitalcard.DigitalCardStates
import mx.com.zaltavan.shoppingapp.digitalcard.DigitalCardActions
import mx.com.zaltavan.shoppingapp.digitalcard.views.DigitalCardActivity
import androidx.navigation.fragment.findNavController
import java.util.Locale
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.analytics.publishAnalyticsEvent
import mx.com.zaltavan.shoppingapp.creditv2.payCard.PayCardFragment
import androidx.compose.runtime.internal.StabilityInferred
import mx.com.zaltavan.data.digitalcard.PhisicalCardModel
import mx.com.zaltavan.shoppingapp.creditv2.customColorCard.CustomColorCardFragment
import mx.com.zaltavan.shoppingapp.digitalcard.tagOpenDigitalCard
import android.content.ClipData
import android.content.ClipboardManager
import mx.com.zaltavan.data.credit.detail.CardMoraModalData
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.flexPayments.FlexPaymentsCalculatorFragment
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransferFromPhysicalWalletFragment
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.carousel.CarouselSnapHelper
import com.google.android.material.carousel.FullScreenCarouselStrategy
import com.google.android.material.carousel.HeroCarouselStrategy
import mx.com.zaltavan.data.digitalcard.CampaignUpdate
import mx.com.zaltavan.data.digitalcard.UpdateCampaign
import mx.com.zaltavan.shoppingapp.creditv2.campaignCard.CampaignCardDetailFragment
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.SeoDeferredPaymentsMembershipFragment
import mx.com.zaltavan.uicomponents.AdvertisementView
import android.util.Log
import mx.com.zaltavan.atgadapterclient.dto.credit2.med.DataMedDTO
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetExpandableFragment
import mx.com.zaltavan.shoppingapp.creditv2.flexPayments.FlexPaymentsFragment
import mx.com.zaltavan.shoppingapp.creditv2.increaseline.IncreaseLineFragment
import mx.com.zaltavan.shoppingapp.creditv2.transferToDigitalWallet.TransferToDigitalWalletFragment
import org.apache.commons.lang3.BooleanUtils
import com.google.common.base.Strings
import com.lanvotro.instrument.LanvoTro
import java.util.ArrayList
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.controller.enrollment.EnrollmentController
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel
import android.widget.Toast
import mx.com.zaltavan.shoppingapp.creditv2.cardMovements.CardMovementsFragment
import mx.com.zaltavan.shoppingapp.creditv2.edoCuenta.EdoCuentaFragment
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import mx.com.zaltavan.shoppingapp.creditv2.cashAdvance.view.CashAdvanceActivity
import mx.com.zaltavan.shoppingapp.creditv2.deferredPayments.DeferredPaymentsSelectOptionFragment
import mx.com.zaltavan.shoppingapp.creditv2.paymentHub.PaymentHubFragment

/**
 * Each interface has one entry point here. TabStacker calls the onSaveTabFragmentInstance family.
 * FirstTouchFragment calls onSuccessIdentityValidation. DetailCardActionButtonsAdapter, built in
 * loadValues with this fragment as its listener, calls onCardButtonItemClick for the grid buttons.
 */
class DetailCardFragment:  BaseFragment(), TabStacker.TabStackInterface,
    FirstTouchFragment.PreviousAction, DetailCardContract.CardButtonItemClickedListener{

    /**
     * Inflated in onCreateView and read by delayed handlers and observers, so those callbacks rely
     * on the view still being present when they run.
     */
    private lateinit var binding: FragmentCreditDetailCardsBinding

    companion object {
        /**
         * This value lives in the companion, so it is shared by every instance. newInstance
         * replaces it only for a non-null list, and a null list makes the new fragment reuse
         * whatever the previous call stored. The default argument is an empty ArrayList, not null,
         * so a call that omits the list stores an empty list.
         */
        private var bins: List<CardsBinInternalOptionsDTO>? = null

        /**
         * These keys are compared with OpportunitiesCampaignData.key in onOpportunitiesSelected
         * and also travel as previousAction strings into FirstTouchFragment. handleAfterFirstTouch
         * matches the returned action by its literal text, so these values must stay equal to the
         * strings in its when branches.
         */
        const val INCREASE_CREDIT_LINE_OPP = "INCREASE_CREDIT_LINE_OPPORTUNITY"
        const val CASH_OPPORTUNITY = "CASH_OPPORTUNITY"
        const val DEFERRED_PAYMENTS_OPPORTUNITY = "DEFERRED_PAYMENTS_OPPORTUNITY"
        const val FLEX_PAYMENTS_OPPORTUNITY = "FLEX_PAYMENTS_OPPORTUNITY"
        /**
         * Matched as a case-sensitive substring of the opportunity key. Any key containing it, for
         * example "PROMO_STRATEGY_2", opens the deferred-payments membership flow in addition to
         * whatever the key's own when branch did.
         */
        const val STRATEGY = "STRATEGY"

        /**
         * Tag for the bottom sheets opened by showModalCardLocked and showCardExpiredDialog. Other
         * sheets in this class pass the same text as a literal.
         */
        const val TAG_MODALS = "BottomSheetCardOptionsFragment"
        const val TAG_DEFERREDPAYMENTS = "SeoDeferredPaymentsMembershipFragment"
        /**
         * All three campaign keys share one branch in onOpportunitiesSelected, which opens
         * CampaignCardDetailFragment with the campaign's text, terms and images.
         */
        const val ACTIVE_CAMPAIGN = "ACTIVE_CAMPAIGN"
        const val ACTIVE_CAMPAIGN_BY_BIN = "ACTIVE_CAMPAIGN_BY_BIN"
        const val ACTIVE_CAMPAIGN_BY_BD = "ACTIVE_CAMPAIGN_BY_BD"
        /**
         * Sent as the second argument of UpdateCampaign when the user closes an opportunity card
         * in the slider.
         */
        const val INITIAL_CAMPAIGN_CARD = "03"

        /**
         * Arguments go into a Bundle, and bins go straight into a field. When cardType is "MED",
         * onCreate reads transferEnabled and medNumber; otherwise it reads cardId. A null
         * productType is stored as "" because onCreate reads that key with a non-null assertion.
         */
        fun newInstance(
            cardType: String = "Card", medNumber: String = "", transferEnabled: Boolean = false,
            idCard: String = "", list: List<CardsBinInternalOptionsDTO>? = ArrayList(), productType: String? = null
        ): DetailCardFragment {
            val fragment = DetailCardFragment()
            val bundle = Bundle()
            bundle.putString("cardType", cardType)
            bundle.putString("cardId", idCard)
            bundle.putString("medNumber", medNumber)
            bundle.putBoolean("transferEnabled", transferEnabled)
            bundle.putString("productType", productType ?: "")
            // Writes the companion only when a list was given, so a null argument keeps the bins
            // from an earlier newInstance call.
            if (list != null) bins = list
            // cardBins is a plain field and not a Bundle entry. A fragment recreated by the system
            // therefore gets its bins from the field initializer, which reads the companion's
            // current value.
            fragment.cardBins = bins
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the hosting activity, so it outlives this fragment's view. That is why
     * loadObservers checks hasObservers and onDestroyView removes observers and calls
     * setLiveDataNull.
     */
    internal val detailCardViewModel: DetailCardViewModel by activityViewModel()
    /**
     * Created lazily on first use. It is passed to EnrollMed, AutoEnrollCard and CheckCas, which
     * all need it for enrollment and CAS checks.
     */
    private val mEzio: CoreEzioSingleton by lazy { ShoppingAppApplication.getEzioInstance() }
    /**
     * Before each details reload that follows a change, this class removes the summary and this
     * card's detail entries here. It does this after an on/off switch, after identity validation
     * and after a forced reload.
     */
    internal val cacheManager: CreditCacheManager by inject()

    private val utils: AppDataUtils by inject()

    /**
     * Set from the arguments in onCreate and read again in onResume. A value equal to med ("MED")
     * switches the screen to wallet mode.
     */
    lateinit var cardType : String

    /**
     * Read from the cache once, on first access, and kept for the fragment's lifetime. It is an
     * empty list when the cache has no switch data, and switchesOn then treats every key as
     * enabled.
     */
    private val switchesList: MutableList<SwitchCredit2DTO> by lazy {
        var switchesCardsDTO: MutableList<SwitchCredit2DTO> = mutableListOf()
        cacheManager.getSwitchesFunctionalities().data?.switches?.let {
            switchesCardsDTO = it.toMutableList()
        }
        switchesCardsDTO
    }

    /**
     * Collects the tags "sel", "insurance", "inverstment" and "deferredPayments" when their
     * switches are on or absent. The contains check before each add keeps each tag at most once
     * across repeated results.
     */
    private val opportunitiesSwitches: MutableList<String> = mutableListOf()
    /**
     * Items shown in the opportunities carousel. It is rebuilt on every successful opportunities
     * result, and it shrinks when a closed campaign is confirmed. setLayoutManager reads its size
     * to pick the carousel strategy.
     */
    private var opportunitiesList: MutableList<OpportunitiesCampaignData> = mutableListOf()

    /**
     * Scoped to this fragment, unlike the two activity-scoped view models. It is handed to
     * ComposableToolTipNewFunction in onViewCreated.
     */
    internal val viewModelToolTipNewFunction: ViewModelToolTipNewFunction by viewModels()

    /**
     * Null when the "toolTip_JustME" preference is already false or there is no activity.
     * initJustMeButton and onPause use safe calls, so a null value skips the tooltip.
     */
    var composableToolTipNewFunction: ComposableToolTipNewFunction? = null

    /**
     * Filled in loadValues only when the promotion switch is on and the blocking category is not
     * "9".
     */
    private var landingSectionCardIcon : String? = null
    /**
     * Action name returned by the identity-validation flow. processPendingActionIfReady clears it
     * before scheduling it, so one returned action runs at most once.
     */
    private var pendingPostValidationAction : String? = null

    /**
     * One of the two gates for the pending action. handleSRBlock sets it, and so do the
     * SrPhoneLoaded state and an SrPhoneState error. onViewCreated resets it to false for each new
     * view.
     */
    private var isSrCheckComplete = false

    /**
     * Assigned on every tap of the virtual-card icon, right before the sheet reads it, so it is
     * never read uninitialised there.
     */
    private lateinit var virtualDescription: String

    /**
     * Set in onCreate only for non-MED screens, so in wallet mode it stays uninitialised. The else
     * branch of loadValues checks isInitialized before using it.
     */
    lateinit var cardId: String

	/**
	 * Last action handed to FirstTouchFragment. continueAfterEnroll and casValidationSuccess
	 * overwrite it with "codeBar" before calling handleAfterFirstTouch.
	 */
	private var previousAction: String = ""

    /**
     * Makes the card-detail analytics tag fire once per fragment instance, although loadValues
     * runs again on every details reload.
     */
    private var tagOnLoaded = false

    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * fragment is started. makeCall launches it when CALL_PHONE is not granted yet.
     */
    private lateinit var phonePermissionRequest: ActivityResultLauncher<String>

    /**
     * Read from the "FUNCTIONALITY_PROMOTION_CAMPAIGN" switch on each loadValues call. It decides
     * whether opportunities are requested at all.
     */
    var functionalityPromotionCamping: Boolean = false

    /**
     * Passed to each OpportunitiesSliderViewAdapter. It decides whether the adapter offers a close
     * control on the campaign cards.
     */
    private var functionalityPromotionCampingClose: Boolean = false
    /**
     * These four promotion labels are assigned together in loadValues under the same condition as
     * landingSectionCardIcon. onOpportunitiesSelected reads them for the campaign detail screen
     * and for the close alert.
     */
    private lateinit var detailCardPromotionsAlertError: String
    private lateinit var detailCardPromotionsAlertSuccess: String
    private lateinit var detailCardPromotionsTermsConditions: String
    private lateinit var detailCardPromotionsTitleButton: String

    /**
     * Filled together with the other promotion labels and not read elsewhere in this class.
     */
    private var detailCardPromotionsView: String? = null

    // Set when the user asks for a digital card, so only that request opens the digital card screen
    private var generatedCardActioned: Boolean = false

    /**
     * Lets a cash-dispose result open CashAdvanceActivity only after this fragment asked for it.
     * loadCashAdvance clears it as soon as it starts the activity.
     */
    private var goToCashAdvance: Boolean = false

    /**
     * Second gate for the pending action. It is set at the end of loadValues and reset in
     * onViewCreated, so a returned action waits until the card has been laid out at least once for
     * the current view.
     */
    private var isRefreshCompleted = false

    /**
     * Set by handleSRBlock and not cleared anywhere in this class. Once true, several
     * post-validation actions only hide the progress dialog, and the cash-opportunity card does
     * nothing.
     */
    private var isSRBlocked: Boolean = false
    /**
     * Stored by loadCardMed. The "cardTransfer" action reads it, and that action is started only
     * from the listener loadCardMed wires, so the field is set by then.
     */
    private lateinit var localCardMedModel: CardMedDataDTO

	/**
	 * Raised when a store-button tap finds the card missing from secure storage. The "codeBar"
	 * branch of handleAfterFirstTouch consumes it once to mark the card enrolled and show the
	 * success notice.
	 */
	private var showAlertSuccessEnroll: Boolean = false

    /**
     * Empty until labelsSuccess runs. While empty, getLabelValueByKey returns "" for every key and
     * each caller's ifEmpty fallback text is used.
     */
    private var localLabelsList: List<LabelCredit2DTO> = ArrayList()

    // Bins for this fragment's card, taken when the fragment is created.
    private var cardBins: List<CardsBinInternalOptionsDTO>? = bins

    /**
     * Holds an empty DTO until the first loadValues. A click handled before that sees null fields,
     * and enrolled == null counts as not enrolled.
     */
    private var localCardModel: DataCardDetailsDTO = DataCardDetailsDTO()

    /**
     * The cardType value that switches the screen to wallet mode. It is compared with ==, so case
     * matters.
     */
    internal val med = "MED"
    /**
     * Wallet number. In onCreate, hideLoading and loadMed an empty value falls back to AppContext
     * or to the stored "MedWalletNumber" property.
     */
    private var medNumber: String = ""

    /**
     * Read in onCreate for wallet screens. hideLoading hides the "transfer to wallet" link when it
     * is false.
     */
    private var transferEnabled = false

    /**
     * Activity-scoped model that serves opportunities, campaign updates and digital-card creation.
     * Its digitalCard LiveData is observed in loadObservers.
     */
    private val viewModel: DigitalCardViewModel by activityViewModel()
    /**
     * Number to dial. makeCall stores it before asking for CALL_PHONE, and the permission callback
     * registered in onCreate dials it when the permission is granted.
     */
    private var srPhone: String = ""

    // Whether the Just Me section may expand; cleared when leaving for the virtual card.
    private var visibilityContainer = true
    /**
     * Starts true. Once cleared, the scroll listener in loadValues no longer shows the
     * opportunities tooltip, so the tooltip appears at most once per instance.
     */
    private var showTooltipFlag = true

    /**
     * Product type from the arguments, separate from localCardModel.productType. The "L10" checks
     * for Just Me, cashback text and waitUploadCard use this field.
     */
    private var productType: String = ""
    /**
     * While true, hideLoading does nothing. It is set for "L10" in loadValues and after a
     * successful personalisation, and cleared by the Glide callbacks once the card image settles.
     */
    private var waitUploadCard: Boolean = false

    /**
     * Sends the current card, converted to an array and wrapped in a one-item list, to
     * PersonalLoansActivity. It uses the context held by AppContext, so nothing starts when that
     * context is null.
     */
    private fun navigatesCasToLoans() {
        val notificationBundle = arrayListOf(localCardModel.toCardsListDTOArray())

        AppContext.getInstance().context?.let {
            val intent = Intent(it, PersonalLoansActivity::class.java).apply {
                putExtra("Notification_View", "startPersonal")
                putExtra("LIST_OF_CARDS",notificationBundle)
            }
            it.startActivity(intent)
        }
    }

    /**
     * Fills the card detail screen from the card model and shows or hides its sections
     * according to the card's blocking category, status and the enabled functionalities.
     */
    private fun loadValues(cardModel: DataCardDetailsDTO) {
        // A non-null cardBins value overwrites the model's binsInternal before the model is stored. A
        // null cardBins value keeps what the model brought.
        cardBins?.let {
            cardModel.binsInternal = it
        }
        // Stored before the first binsFunctionalityOn call below, because binsFunctionalityOn
        // reads localCardModel.binsInternal and would otherwise see the previous card.
        localCardModel = cardModel
        // A null isVirtual hides the icon, since only an explicit true shows it.
        binding.ivDetailVirtualCard.isVisible = cardModel.isVirtual == true

        // Set card information
        binding.tvCardLogoNumber.text = cardModel.cardNumber.toString().replace("*", "X")
        // The masked number above shows each "*" as "X". A null cardNumber becomes the text "null"
        // through toString.
        binding.tvCardLogoUserName.text = cardModel.holderName
        // The colour depends on the upper-cased product type. A null productType reaches
        // CreditUtilities as the string "null".
        binding.tvCardLogoUserName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                CreditUtilities.getTextColorByProductTypeLabel(cardModel.productType?.uppercase().toString())
            )
        )
        binding.tvCardLogoNumber.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                CreditUtilities.getTextColorByProductTypeLabel(cardModel.productType?.uppercase().toString())
            )
        )
        // Uses the argument productType. Only for "L10" do later hideLoading calls wait until the
        // image request below reports back.
        waitUploadCard = productType == "L10"
        // Decodes at most 400x400 pixels. DiskCacheStrategy.ALL keeps both the source and the
        // resized image on disk, so later loads of the same URL come from cache.
        Glide.with(binding.ivDetailCardLogo.context)
            .load(cardModel.cardImage?.let { Uri.parse(it) })
            .override(400, 400)
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide still put the error drawable into the view. The
                // delayed block then releases the waitUploadCard hold and shows the card section.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // imagen falla al cargar
                    Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                        waitUploadCard = false
                        hideLoading("Card")
                    }, 100)
                    return false
                }

                // Returning false lets Glide set the drawable as usual. A failure and a success
                // both end in the same delayed hideLoading("Card").
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // imagen carga
                    Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                        waitUploadCard = false
                        hideLoading("Card")
                    }, 100)
                    return false
                }
            })
            .placeholder(CreditUtilities.getCardImageDrawableByTypeLabel(cardType.uppercase()))
            .error(CreditUtilities.getCardImageDrawableByTypeLabel(cardType.uppercase()))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivDetailCardLogo)
        // Handle digital card
        val showDigitalCard = (((cardModel.productType.toString().equals("L01", true)
                || cardModel.productType.toString().equals("L02", true)
                || cardModel.productType.toString().equals("L10", true)
                || cardModel.productType.toString().equals("K01", true))
                && switchesOn("FUNCTIONALITY_DIGITAL_CARD")
                && binsFunctionalityOn(25)
                && (cardModel.canGenerateDigitalCard == true
                || (cardModel.canUseDigitalCard == true && cardModel.digitalCardAssociated == true)))
                || (switchesOn("FUNCTIONALITY_DIGITAL_CARD_WHITE_LIST")
                && binsFunctionalityOn(25)
                && (cardModel.productType.toString().equals("L01", true)
                || cardModel.productType.toString().equals("L02", true)
                || cardModel.productType.toString().equals("L10", true)
                || cardModel.productType.toString().equals("K01", true))
                && (cardModel.canGenerateDigitalCard == true
                || (cardModel.canUseDigitalCard == true && cardModel.digitalCardAssociated == true))))
                && (cardModel.cardBlockingCategory == "0"
                || cardModel.status == "00"
                || cardModel.cardBlockingCategory == "2" && cardModel.status == "80"
                || cardModel.cardBlockingCategory == "2A"
                || cardModel.cardBlockingCategory == "5" && cardModel.status == "82"
                || cardModel.cardBlockingCategory == "6"
                || cardModel.cardBlockingCategory == "7")
        // Ajuste en la etiqueta del botón
        binding.btnOpenDigitalCard.text = getLabelValueByKey("DETAIL_CARD_DIGITAL_VIEW").ifEmpty {
            "Ver tarjeta digital"
        }
        // showDigitalCard requires a product type of L01, L02, L10 or K01 (any case), bin option
        // 25 and either digital-card switch, since missing switches count as on. The card must
        // also be able to generate a digital card, or be able to use one that is already
        // associated. Finally a blocking/status pair must match, and && binds tighter than ||.
        // Example: category "2" with status "80" passes; category "2" with status "00" also
        // passes, because status "00" alone is enough.
        binding.btnOpenDigitalCard.setVisible(showDigitalCard)

        // Ajuste en la etiqueta del botón
        binding.btnCashAdvance.text = getLabelValueByKey("DETAIL_CARD_BUTTON_DISPOSITION_IN_CASH").ifEmpty {
            // A non-empty remote label replaces the bundled button text.
            getString(R.string.credit_card_info_label_cash_advance)
        }

        // Valores por defecto si el dato llega null
        val minimumDispAmount: String = localCardModel.minimumDispAmount ?: "0.00"
        val availableCreditDisp: String = localCardModel.availableCreditDisp ?: "0.00"
        // Cash advance shows only when every test passes: the bin option, a holder type other than
        // "adicional" (any case), the switch, paperlessStatus not "2", available >= minimum, a
        // blocking category that is empty or "6", and a balance above -300. Example: available
        // "1500.00", minimum "500.00", category null and balance "$-250.00" pass, because
        // stringToDouble gives -250.0.
        if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CashAdvance.bin) &&
            !localCardModel.holderType.equals("adicional", true) &&
            switchesOn("FUNCTIONALITY_CASH_ADVANCE") &&
            localCardModel.paperlessStatus != "2" &&
            availableCreditDisp.toDouble() >= minimumDispAmount.toDouble() &&
            (cardModel.cardBlockingCategory.isNullOrEmpty() || cardModel.cardBlockingCategory == "6") &&
            stringToDouble(cardModel.currentBalance) > -300.0
        ) {
            binding.btnCashAdvance.visibility = View.VISIBLE
        } else {
            binding.btnCashAdvance.visibility = View.GONE
        }
        // Only the first card load of this instance sends the tag. The cash-advance visibility it
        // reports is the value decided just above, so the tag must stay after that decision.
        if (!tagOnLoaded) {
            tagOnLoaded = true
            DetailCardAnalytics.logCardDetailTag(
                cardModel.productType.toString(),
                cardModel.cardNumber.toString().takeLast(4),
                cardModel.cardBlockingCategory.toString(),
                cardModel.cardBlockingCategory.toString(),
                cardModel.isVirtual ?: false,
                binding.btnCashAdvance.visibility == View.VISIBLE,
                cardModel.insurancePif?.status.toString()
            )
        }
        // Each branch sets the views it cares about and leaves the rest as an earlier call left
        // them. null, "0", "7" and any unlisted category fall to the else branch.
        when (cardModel.cardBlockingCategory) {
            "3" -> {
                // Category "3": balances and card details stay visible with the blocked icon. The
                // on/off switch and the store button are removed, while wallet, PIF and
                // flex-payment sections still follow their own rules.
                binding.cvDetailCardBlockedCat1.visibility = View.GONE
                binding.cvDetailCardBlockedCat2.visibility = View.GONE
                binding.cvDetailCardBlockedCat4.visibility = View.GONE
                binding.lyCardDetails.visibility = View.VISIBLE
                binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(binding.ivDetailCardStatusIcon.context)
                    .load(R.drawable.ic_tarjeta_bloqueada)
                    .into(binding.ivDetailCardStatusIcon)
                // Clears any info listener an earlier load of another category attached to the
                // status icon.
                binding.ivDetailCardStatusIcon.setOnClickListener(null)
                // INVISIBLE keeps the switch's space in the layout, unlike GONE.
                binding.switchCreditDetailCard.visibility = View.INVISIBLE
                binding.switchCreditDetailCard.isEnabled = false
                binding.tvSuggestionStatusCard.visibility = View.INVISIBLE
                binding.btnCreditUseInStore.visibility = View.GONE
                // EWallet - CardMed
                if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CardMed.bin)) {
                    // The wallet balance arrives later as OnGetCardMed and is drawn by
                    // loadCardMed. Its shimmer is driven by the LoadingMed state.
                    detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardMed(cardId))
                } else {
                    binding.clEWallet.visibility = View.GONE
                }
                // This only opens the PIF section. The status switch below can still hide it for
                // an unknown or missing status.
                binding.clPif.visibility = if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Pif.bin) &&
                    switchesOn("FUNCTIONALITY_MINI_PIF")
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                DetailCardAnalytics.logPifTag(
                    cardModel.insurancePif?.status.toString(),
                    cardModel.productType.toString(),
                    cardModel.shortCardNumber.toString()
                )
                // Status "1" shows the active text in green, "2" and "3" show the cancelled text
                // in red, and anything else, including null, hides the section. This product-type
                // check uses ==, so only lower-case "k03" gets the mini-payment wording.
                when (cardModel.insurancePif?.status) {
                    "1" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_ACTIVE").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_active)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.green_zaltavan2)
                        )
                        // The label key depends on the product type, and the bundled fallback
                        // follows the same choice.
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_1_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_benefits_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_benefits)
                            }
                        }
                    }

                    "2", "3" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_CANCELED").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_cancelled)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.red_zaltavan)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_2_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_how_to_hire_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_how_to_hire)
                            }
                        }
                    }

                    else -> binding.clPif.visibility = View.GONE
                }
                // Plain text here. The "2A" branch and showCardExpired wrap the same value in bold
                // HTML.
                binding.tvCardActualBalance.text = cardModel.currentBalance
                // This branch uses a fixed prefix. The other branches look up
                // DETAIL_CARD_CREDIT_AVAILABLE_TITLE first.
                binding.tvCardAvailableCreditBalance.text =
                    "Crédito Disponible: " + cardModel.creditAvailable

                // handle card payment status and values
                val paymentDateLabel = getLabelValueByKey("DETAIL_CARD_PAYDATE_LIMITE_TITLE").ifEmpty {
                    "Fecha límite de pago:   "
                }
                // With paperlessStatus "2" the date is replaced by the mora label or its fallback.
                // Any other value shows limitPaymentDate.
                val paymentDate = if (cardModel.paperlessStatus == "2") {
                    getLabelValueByKey("DETAIL_CARD_MORA_DATE").ifEmpty { "Pago inmediato" }
                } else {
                    cardModel.limitPaymentDate
                }
                // Label and date are joined with a space and wrapped in <b>, then parsed as HTML.
                binding.tvCardPaymentDateLimit.text = HtmlCompat.fromHtml(
                    "<b>" + paymentDateLabel + " " + paymentDate + "</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                val monthlyPayment = cardModel.miniumPlusNoInterestPayment.toString()
                    .replace("\$", "")
                    .replace(",", "")
                    .toDouble()
                // Any other product type shows minimumPayment. "k03" (any case) shows half of
                // monthlyPayment, so 1234.5 gives a biweekly amount of 617.25 before Toolbox
                // formatting.
                binding.tvCardMinPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago mínimo: " + cardModel.minimumPayment
                } else {
                    "Pago quincenal: " + Toolbox.formatToCurrency(monthlyPayment / 2)
                }
                // Only made visible here. Nothing in loadValues hides this line again for other
                // product types.
                if (cardModel.productType.equals("k03", true)) {
                    binding.tvCardMonthlyPaymentBalance.text =
                        "Pago mensual: " + Toolbox.formatToCurrency(monthlyPayment)
                    binding.tvCardMonthlyPaymentBalance.visibility = View.VISIBLE
                }
                // For "k03" the second line shows the current balance as the payoff amount instead
                // of the no-interest payment.
                binding.tvCardNoInterestPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago para no generar intereses: " + cardModel.noInterestPayment
                } else {
                    "Pago para liquidar: " + cardModel.currentBalance
                }
                // The pay button depends only on the PayCard bin option. Its label switches
                // between card and credit wording by product type.
                binding.btnCreditPayCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.PayCard.bin)) View.VISIBLE else View.GONE
                binding.btnCreditPayCard.text =
                    if (!cardModel.productType.equals("k03", true)) "Pagar tarjeta" else "Pagar crédito"

                /**
                 * FlexPayments
                 * Solo mostrar si hay pagos diferidos
                 */
                if (cardModel.flexPayments == null) {
                    binding.clFlexPayments.visibility = View.GONE
                } else {
                    // Status "1" or "9" hides the section, "2" offers creation, "3" shows the
                    // waiting text, "4" shows inactive and "5" shows active with the unlock
                    // amount. Other values leave clFlexPayments as it was.
                    when (cardModel.flexPayments?.status) {
                        "1", "9" -> binding.clFlexPayments.visibility = View.GONE

                        "2" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.lyFlexPaymentCreated.visibility = View.GONE
                            binding.lyCreateFlexPayment.visibility = View.VISIBLE
                            // Without the FlexPayments bin option no listener is attached in this
                            // pass.
                            if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.FlexPayments.bin)) {
                                binding.tvCreditGenerateFlexPayments.setOnClickListener {
                                    // openFlexPaymentsAgain behaves the same as openFlexPayments:
                                    // an enrolled card opens the calculator, and otherwise
                                    // identity validation starts with "flexPaymentsCalculator".
                                    openFlexPaymentsAgain(this@DetailCardFragment, cardModel, it)
                                }
                            }
                        }

                        "3" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.lyCreateFlexPayment.visibility = View.GONE
                            binding.lyFlexPaymentCreated.visibility = View.GONE
                            // The waiting layout replaces both the create and the created layouts.
                            binding.lyFlexPaymentWaitStatus3.visibility = View.VISIBLE
                            binding.tvFlexPaymentsDescriptionStatus31.text =
                                getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_TEXT_4").ifEmpty {
                                    getString(R.string.opportunities_flexi_payments_description_status3_1)
                                }
                            val description = getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_TEXT_5").ifEmpty {
                                getString(R.string.opportunities_flexi_payments_description_status3_2)
                            }
                            // A string resource supplies the colour value that goes into the HTML
                            // font tag below.
                            val phoneColor = AppContext.getInstance().context.getString(R.string.colorPrimaryText)
                            val phone = getLabelValueByKey(" DETAIL_CARD_FLEXPAYMENT_TEXT_5 ").ifEmpty {
                                getString(R.string.opportunities_flexi_payments_description_status3_2_phone)
                            }
                            // The phone text is wrapped in a font tag so it shows in the primary
                            // text colour.
                            binding.tvFlexPaymentsDescriptionStatus32.text = HtmlCompat.fromHtml(
                                description + " <font color='" + phoneColor + "'>" + phone + "</font>",
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                        }

                        "4" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.tvCreditCardFlexPaymentsStatus.text =
                                AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                        getLabelValueByKey("DETAIL_CARD_FLEXPAYMENTS_INACTIVE").ifEmpty {
                                            AppContext.getInstance().context.getString(R.string.credit_status_inactive)
                                        }
                            // Reads the colour with a null theme.
                            binding.tvCreditCardFlexPaymentsStatus.setTextColor(
                                resources.getColor(R.color.yellow_liverpool, null)
                            )
                            binding.lyCreateFlexPayment.visibility = View.GONE
                            binding.lyFlexPaymentCreated.visibility = View.VISIBLE
                            // flexPayments is non-null inside this else branch, so the !! holds. A
                            // null currentBalance leaves the text empty.
                            binding.tvCreditCardAmountLeft.text =
                                cardModel.flexPayments!!.currentBalance?.amountToPay
                        }

                        "5" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.tvCreditCardFlexPaymentsStatus.text =
                                AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                        getLabelValueByKey("DETAIL_CARD_FLEXPAYMENTS_ACTIVE").ifEmpty {
                                            AppContext.getInstance().context.getString(R.string.credit_status_active)
                                        }
                            binding.tvCreditCardFlexPaymentsStatus.setTextColor(
                                AppContext.getInstance().context.getColor(R.color.green_zaltavan2)
                            )
                            // The unlock amount is shown and its parent row made visible. Status
                            // "4" does not reset that row.
                            binding.tvCreditCardAmountToUseCard.text =
                                cardModel.flexPayments!!.currentBalance?.amountToUnblock
                            (binding.tvCreditCardAmountToUseCard.parent as View).visibility = View.VISIBLE
                            binding.tvCreditCardFlexpaymentsMiniFooter.text = HtmlCompat.fromHtml(
                                getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_MINI_FOOTER").ifEmpty {
                                    AppContext.getInstance().context.getString(R.string.text_flexpayments_mini_footer)
                                },
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                            binding.tvCreditCardAmountLeft.text =
                                cardModel.flexPayments!!.currentBalance?.amountToPay
                            binding.lyFlexPaymentCreated.visibility = View.VISIBLE
                        }
                    }
                }
            }

            "4" -> {
                // Category "4": only the category-4 card is shown. The details and wallet sections
                // are hidden, and the switch appears only with the TurnCardOnOff bin option and is
                // disabled.
                binding.cvDetailCardBlockedCat1.visibility = View.GONE
                binding.cvDetailCardBlockedCat2.visibility = View.GONE
                binding.cvDetailCardBlockedCat4.visibility = View.VISIBLE
                binding.svMedDetails.visibility = View.GONE
                binding.lyCardDetails.visibility = View.GONE
                binding.switchCreditDetailCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.TurnCardOnOff.bin)) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                binding.switchCreditDetailCard.isEnabled = false
                // The hint text mirrors the switch's visibility so they appear and disappear
                // together.
                binding.tvSuggestionStatusCard.visibility = binding.switchCreditDetailCard.visibility
                binding.clFlexPayments.visibility = View.GONE
                binding.clEWallet.visibility = View.GONE
                binding.clPif.visibility = View.GONE
                binding.btnCreditUseInStore.visibility = View.GONE
                binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(binding.ivDetailCardStatusIcon.context)
                    .load(R.drawable.ic_tarjeta_inactiva)
                    .into(binding.ivDetailCardStatusIcon)
                binding.tvCardBlockedTitleCat4.text =
                    getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_4_TITLE").ifEmpty {
                        getString(R.string.detail_card_card_blocked_title_cat4)
                    }

                binding.tvCardBlockedDescriptionCat4.text =
                    getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_4_TEXT_1").ifEmpty {
                        getString(R.string.detail_card_card_blocked_description1_cat4)
                    }
                // Available credit is shown bold.
                binding.tvCardBlockedCreditAvailableCat4.text =
                    HtmlCompat.fromHtml(
                        "<b>${cardModel.creditAvailable}</b>",
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )

                val description2 = getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_4_TEXT_2").ifEmpty {
                    getString(R.string.detail_card_card_blocked_description2_cat4)
                }
                // Product types starting with "k" (any case) get the _sbb phone resource and all
                // others the _liv one. Both resources are the category-2 ones.
                val phone = getString(
                    if (localCardModel.productType.toString().startsWith("k", true))
                        R.string.detail_card_card_blocked_description_cat2_phone_sbb
                    else
                        R.string.detail_card_card_blocked_description_cat2_phone_liv
                )
                // "{0}" in the label or fallback text is replaced with the chosen phone before the
                // HTML is parsed.
                binding.tvCardBlockedDescription2Cat4.text =
                    HtmlCompat.fromHtml(
                        description2.replace("{0}", phone),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
            }

            "5", "6" -> {
                // Categories "5" and "6": like category "3", but flex payments are always hidden
                // and the info icon opens the locked-card modal.
                binding.cvDetailCardBlockedCat1.visibility = View.GONE
                binding.cvDetailCardBlockedCat2.visibility = View.GONE
                binding.cvDetailCardBlockedCat4.visibility = View.GONE
                binding.lyCardDetails.visibility = View.VISIBLE
                binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(binding.ivDetailCardStatusIcon.context)
                    .load(R.drawable.ic_tarjeta_bloqueada)
                    .into(binding.ivDetailCardStatusIcon)
                binding.ivDetailCardStatusIconInfo.visibility = View.VISIBLE
                // The lambda captures this load's cardModel, so the modal shows the category of
                // the card as it was loaded here.
                binding.ivDetailCardStatusIconInfo.setOnClickListener {
                    showLockedCardModal(this@DetailCardFragment, cardModel, it)
                }
                binding.switchCreditDetailCard.visibility = View.INVISIBLE
                binding.switchCreditDetailCard.isEnabled = false
                binding.tvSuggestionStatusCard.visibility = View.INVISIBLE
                binding.btnCreditUseInStore.visibility = View.GONE
                // EWallet - CardMed
                if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CardMed.bin)) {
                    detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardMed(cardId))
                } else {
                    binding.clEWallet.visibility = View.GONE
                }
                binding.clFlexPayments.visibility = View.GONE
                binding.clPif.visibility = if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Pif.bin) &&
                    switchesOn("FUNCTIONALITY_MINI_PIF")
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                DetailCardAnalytics.logPifTag(
                    cardModel.insurancePif?.status.toString(),
                    cardModel.productType.toString(),
                    cardModel.shortCardNumber.toString()
                )
                when (cardModel.insurancePif?.status) {
                    "1" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_ACTIVE").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_active)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.green_zaltavan2)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_1_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_benefits_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_benefits)
                            }
                        }
                    }

                    "2", "3" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_CANCELED").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_cancelled)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.red_zaltavan)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_2_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_how_to_hire_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_how_to_hire)
                            }
                        }
                    }

                    else -> binding.clPif.visibility = View.GONE
                }

                binding.tvCardActualBalance.text = cardModel.currentBalance
                // An empty label falls back to the fixed prefix, and a space always separates it
                // from the amount.
                val label = getLabelValueByKey("DETAIL_CARD_CREDIT_AVAILABLE_TITLE")
                binding.tvCardAvailableCreditBalance.text =
                    (if (label.isEmpty()) "Crédito Disponible:" else label) + " " + cardModel.creditAvailable

                // handle card payment status and values
                val paymentDateLabel = getLabelValueByKey("DETAIL_CARD_PAYDATE_LIMITE_TITLE").ifEmpty {
                    "Fecha límite de pago:   "
                }
                val paymentDate = if (cardModel.paperlessStatus == "2") {
                    getLabelValueByKey("DETAIL_CARD_MORA_DATE").ifEmpty { "Pago inmediato" }
                } else {
                    cardModel.limitPaymentDate
                }
                binding.tvCardPaymentDateLimit.text = HtmlCompat.fromHtml(
                    "<b>" + paymentDateLabel + " " + paymentDate + "</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                val monthlyPayment = cardModel.miniumPlusNoInterestPayment.toString()
                    .replace("\$", "")
                    .replace(",", "")
                    .toDouble()
                binding.tvCardMinPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago mínimo: " + cardModel.minimumPayment
                } else {
                    "Pago quincenal: " + Toolbox.formatToCurrency(monthlyPayment / 2)
                }
                if (cardModel.productType.equals("k03", true)) {
                    binding.tvCardMonthlyPaymentBalance.text =
                        "Pago mensual: " + Toolbox.formatToCurrency(monthlyPayment)
                    binding.tvCardMonthlyPaymentBalance.visibility = View.VISIBLE
                }
                binding.tvCardNoInterestPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago para no generar intereses: " + cardModel.noInterestPayment
                } else {
                    "Pago para liquidar: " + cardModel.currentBalance
                }
                binding.btnCreditPayCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.PayCard.bin)) View.VISIBLE else View.GONE
                binding.btnCreditPayCard.text =
                    if (!cardModel.productType.equals("k03", true)) "Pagar tarjeta" else "Pagar crédito"
                if (cardModel.flexPayments == null) {
                    binding.clFlexPayments.visibility = View.GONE
                }
            }

            "1", "2" -> {
                // Categories "1" and "2" hide the details, switch, wallet, PIF, flex payments and
                // store button, leaving only the blocked-card explanation.
                binding.svMedDetails.visibility = View.GONE
                binding.lyCardDetails.visibility = View.GONE
                binding.switchCreditDetailCard.visibility = View.INVISIBLE
                binding.tvSuggestionStatusCard.visibility = View.INVISIBLE
                binding.clFlexPayments.visibility = View.GONE
                binding.clEWallet.visibility = View.GONE
                binding.clPif.visibility = View.GONE
                binding.btnCreditUseInStore.visibility = View.GONE
                binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(binding.ivDetailCardStatusIcon.context)
                    .load(R.drawable.ic_tarjeta_bloqueada)
                    .into(binding.ivDetailCardStatusIcon)
                // Category "1" shows the category-1 card with the CLABE and a copy button.
                // Category "2" shows the category-2 card.
                if (cardModel.cardBlockingCategory == "1") {
                    binding.cvDetailCardBlockedCat1.visibility = View.VISIBLE
                    binding.cvDetailCardBlockedCat2.visibility = View.GONE
                    binding.cvDetailCardBlockedCat4.visibility = View.GONE
                    binding.tvCardBlockedTitleCat1.text =
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_1_TITLE").ifEmpty {
                            getString(R.string.detail_card_card_blocked_title_cat1)
                        }
                    val description = getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_1_TEXT").ifEmpty {
                        getString(R.string.detail_card_card_blocked_description_cat1)
                    }
                    // Product types starting with "k" use the _SBB label and phone resource, and
                    // all others use the plain ones.
                    val phone = if (cardModel.productType.toString().startsWith("k", true)) {
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_1_NUMBER_SBB").ifEmpty {
                            getString(R.string.detail_card_card_blocked_description_cat1_phone_sbb)
                        }
                    } else {
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_1_NUMBER").ifEmpty {
                            getString(R.string.detail_card_card_blocked_description_cat1_phone)
                        }
                    }
                    // Plain text here, unlike category 2, which parses its text as HTML.
                    binding.tvCardBlockedDescriptionCat1.text = description.replace("{0}", phone)
                    binding.tvCardBlockedDescription2Cat1.text =
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_1_TITLE_2").ifEmpty {
                            getString(R.string.detail_card_card_blocked_description2_cat1)
                        }
                    binding.tvCardBlockedClabeNumber.text = cardModel.clabe
                    binding.btnCopyClabe.visibility = View.VISIBLE
                    // Copies the CLABE from this load's model and logs the copy first.
                    binding.btnCopyClabe.setOnClickListener {
                        copyClabe(cardModel, this@DetailCardFragment, it)
                    }
                    // The bundled text is adjusted so the brand word matches the card: product
                    // types starting with "l" (any case) get the other brand name.
                    binding.tvCardBlockedDescription3Cat1.text =
                        getString(R.string.detail_card_card_blocked_description3_cat1).replace(
                            "Tarjeta Mercadia",
                            "Tarjeta " + (if (cardModel.productType.toString().startsWith("l", true)) "Portalia" else "Mercadia")
                        )
                } else if (cardModel.cardBlockingCategory == "2") {
                    binding.cvDetailCardBlockedCat1.visibility = View.GONE
                    binding.cvDetailCardBlockedCat2.visibility = View.VISIBLE
                    binding.cvDetailCardBlockedCat4.visibility = View.GONE
                    binding.tvCardBlockedTitleCat2.text =
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_2_TITLE").ifEmpty {
                            getString(R.string.detail_card_card_blocked_title_cat2)
                        }
                    val text1 = getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_2_TEXT_1").ifEmpty {
                        getString(R.string.detail_card_card_blocked_description_cat2_text1)
                    }
                    val text2 = getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_2_TEXT_2").ifEmpty {
                        getString(R.string.detail_card_card_blocked_description_cat2_text2)
                    }
                    // Two paragraphs are joined with double <br></br> breaks. The brand word is
                    // then swapped by product type, as in category 1.
                    val description = (text1 + "<br></br><br></br> " + text2).replace(
                        "Mercadia",
                        if (cardModel.productType.toString().startsWith("l", true)) "Portalia" else "Mercadia"
                    )
                    // Here the "l" prefix picks the _LIV phone, and any other prefix the _SBB
                    // phone.
                    val phone = if (cardModel.productType.toString().startsWith("l", true)) {
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_2_NUMBER_LIV").ifEmpty {
                            getString(R.string.detail_card_card_blocked_description_cat2_phone_liv)
                        }
                    } else {
                        getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_2_NUMBER_SBB").ifEmpty {
                            getString(R.string.detail_card_card_blocked_description_cat2_phone_sbb)
                        }
                    }
                    // "{0}" is filled before the HTML is parsed, so the phone number may sit
                    // inside markup.
                    binding.tvCardBlockedDescriptionCat2.text = HtmlCompat.fromHtml(
                        description.replace("{0}", phone),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            }

            "2A" -> {
                // Category "2A": details stay visible with the expired icon, and the info icon
                // opens showExpiredCardInfo. The switch is shown only with its bin option and
                // stays disabled, and flex payments are hidden.
                binding.cvDetailCardBlockedCat1.visibility = View.GONE
                binding.cvDetailCardBlockedCat2.visibility = View.GONE
                binding.cvDetailCardBlockedCat4.visibility = View.GONE
                binding.lyCardDetails.visibility = View.VISIBLE
                binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(binding.ivDetailCardStatusIcon.context)
                    .load(R.drawable.ic_tarjeta_vencida)
                    .into(binding.ivDetailCardStatusIcon)
                binding.ivDetailCardStatusIconInfo.visibility = View.VISIBLE
                binding.ivDetailCardStatusIconInfo.setOnClickListener {
                    showExpiredCardInfo(this@DetailCardFragment, cardModel, it)
                }
                // Visibility follows the TurnCardOnOff bin option, but the switch cannot be used
                // in this state.
                binding.switchCreditDetailCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.TurnCardOnOff.bin)) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                binding.switchCreditDetailCard.isEnabled = false
                binding.tvSuggestionStatusCard.visibility = binding.switchCreditDetailCard.visibility
                binding.btnCreditUseInStore.visibility = View.GONE
                binding.clFlexPayments.visibility = View.GONE
                // EWallet - CardMed
                if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CardMed.bin)) {
                    detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardMed(cardId))
                } else {
                    binding.clEWallet.visibility = View.GONE
                }
                binding.clPif.visibility = if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Pif.bin) &&
                    switchesOn("FUNCTIONALITY_MINI_PIF")
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                DetailCardAnalytics.logPifTag(
                    cardModel.insurancePif?.status.toString(),
                    cardModel.productType.toString(),
                    cardModel.shortCardNumber.toString()
                )
                when (cardModel.insurancePif?.status) {
                    "1" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_ACTIVE").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_active)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.green_zaltavan2)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_1_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_benefits_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_benefits)
                            }
                        }
                    }

                    "2", "3" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_CANCELED").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_cancelled)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.red_zaltavan)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_2_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_how_to_hire_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_how_to_hire)
                            }
                        }
                    }

                    else -> {
                        binding.clPif.visibility = View.GONE
                    }
                }

                // The balance is bold in this branch.
                binding.tvCardActualBalance.text =
                    HtmlCompat.fromHtml("<b>" + cardModel.currentBalance + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                val label = getLabelValueByKey("DETAIL_CARD_CREDIT_AVAILABLE_TITLE")
                binding.tvCardAvailableCreditBalance.text =
                    (if (label.isEmpty()) "Crédito Disponible:" else label) + " " + cardModel.creditAvailable

                // handle card payment status and values
                val paymentDateLabel = getLabelValueByKey("DETAIL_CARD_PAYDATE_LIMITE_TITLE").ifEmpty {
                    "Fecha límite de pago:   "
                }
                val paymentDate = if (cardModel.paperlessStatus == "2") {
                    getLabelValueByKey("DETAIL_CARD_MORA_DATE").ifEmpty { "Pago inmediato" }
                } else {
                    cardModel.limitPaymentDate
                }
                binding.tvCardPaymentDateLimit.text = HtmlCompat.fromHtml(
                    "<b>" + paymentDateLabel + " " + paymentDate + "</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                val monthlyPayment = cardModel.miniumPlusNoInterestPayment.toString()
                    .replace("\$", "")
                    .replace(",", "")
                    .toDouble()
                binding.tvCardMinPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago mínimo: " + cardModel.minimumPayment
                } else {
                    "Pago quincenal: " + Toolbox.formatToCurrency(monthlyPayment / 2)
                }
                if (cardModel.productType.equals("k03", true)) {
                    binding.tvCardMonthlyPaymentBalance.text =
                        "Pago mensual: " + Toolbox.formatToCurrency(monthlyPayment)
                    binding.tvCardMonthlyPaymentBalance.visibility = View.VISIBLE
                }
                binding.tvCardNoInterestPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago para no generar intereses: " + cardModel.noInterestPayment
                } else {
                    "Pago para liquidar: " + cardModel.currentBalance
                }
                binding.btnCreditPayCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.PayCard.bin)) View.VISIBLE else View.GONE
                binding.btnCreditPayCard.text =
                    if (!cardModel.productType.equals("k03", true)) "Pagar tarjeta" else "Pagar crédito"
            }

            "9" -> {
                // Category "9": all detail sections are hidden and the category-9 card is shown
                // with its own icon.
                binding.svMedDetails.visibility = View.GONE
                binding.lyCardDetails.visibility = View.GONE
                binding.switchCreditDetailCard.visibility = View.INVISIBLE
                binding.tvSuggestionStatusCard.visibility = View.INVISIBLE
                binding.clFlexPayments.visibility = View.GONE
                binding.clEWallet.visibility = View.GONE
                binding.clPif.visibility = View.GONE
                binding.btnCreditUseInStore.visibility = View.GONE
                binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(binding.ivDetailCardStatusIcon.context)
                    .load(R.drawable.ic_byd_credit_block)
                    .into(binding.ivDetailCardStatusIcon)
                binding.cvDetailCardBlockedCat1.visibility = View.GONE
                binding.cvDetailCardBlockedCat2.visibility = View.GONE
                binding.cvDetailCardBlockedCat4.visibility = View.GONE
                binding.cvDetailCardBlockedCat9.visibility = View.VISIBLE
                binding.tvCardBlockedTitleCat9.text = getLabelValueByKey(
                    "DETAIL_CARD_BLOCK_CATEGORY_9_TITLE"
                ).ifEmpty {
                    getString(R.string.detail_card_card_blocked_title_cat9)
                }
                binding.tvCardBlockedDescriptionCat9.text = getLabelValueByKey(
                    "DETAIL_CARD_BLOCK_CATEGORY_9_TEXT_1"
                ).ifEmpty {
                    getString(R.string.detail_card_card_blocked_description1_cat9)
                }
                // With a CLABE the copy section is shown. Without one, the alternative text line
                // is shown instead.
                if (!cardModel.clabe.isNullOrEmpty()) {
                    binding.section2ndPartCardBlockCat9.visibility = View.VISIBLE
                    binding.tvCardBlockedClabeNumberCat9.text = cardModel.clabe
                    binding.tvCardBlockedTitle2Cat9.text = getLabelValueByKey(
                        "DETAIL_CARD_BLOCK_CATEGORY_9_TITLE_2"
                    ).ifEmpty {
                        getString(R.string.detail_card_card_blocked_description2_cat9)
                    }
                    binding.btnCopyClabeCat9.setOnClickListener {
                        copyClabeAgain(cardModel, this@DetailCardFragment, it)
                    }
                    // Text 3 is set only from a non-blank label. With no label the view keeps its
                    // layout text.
                    if (!getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_9_TEXT_3").isBlank()) {
                        binding.tvCardBlockedDescription3Cat9.text = HtmlCompat.fromHtml(
                            getLabelValueByKey("DETAIL_CARD_BLOCK_CATEGORY_9_TEXT_3"),
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                    }
                } else {
                    binding.section2ndPartCardBlockCat9.visibility = View.GONE
                    binding.tvCardBlockedDescriptionCat92.visibility = View.VISIBLE
                    binding.tvCardBlockedDescriptionCat92.text = getLabelValueByKey(
                        "DETAIL_CARD_BLOCK_CATEGORY_9_TEXT_2"
                    ).ifEmpty {
                        AppContext.getInstance().context.getString(
                            R.string.detail_card_card_blocked_description1_cat9_2
                        )
                    }
                }
                // Overrides the showDigitalCard decision made earlier in loadValues, keeping the
                // button's space but hiding it.
                binding.btnOpenDigitalCard.visibility = View.INVISIBLE
            }

            else -> {
                // Reached for null, "0", "7" and any unlisted category. showCardExpired lays out
                // the expired state first, and the lines below then adjust several of the same
                // views again.
                if (cardModel.isExpired == true) {
                    showCardExpired(cardModel)
                }
                // This branch sets visibility but not isEnabled, so the switch keeps whatever
                // enabled state it already had.
                binding.switchCreditDetailCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.TurnCardOnOff.bin)) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                binding.tvSuggestionStatusCard.visibility = binding.switchCreditDetailCard.visibility
                binding.cvDetailCardBlockedCat1.visibility = View.GONE
                binding.cvDetailCardBlockedCat2.visibility = View.GONE
                binding.cvDetailCardBlockedCat4.visibility = View.GONE
                binding.lyCardDetails.visibility = View.VISIBLE
                binding.ivDetailCardStatusIcon.visibility = View.GONE
                // Tarjetas usadas para fichas
                if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CodeBar.bin)
                    && switchesOn("FUNCTIONALITY_USE_STORE")
                    && localCardModel.reengineeringApplied != true
                ) {
                    // The store button needs the CodeBar bin option and the
                    // FUNCTIONALITY_USE_STORE switch, and reengineeringApplied must not be true
                    // (null counts as not applied).
                    binding.btnCreditUseInStore.visibility = View.VISIBLE
                    // Enrolled cards get the trusted wording, and the others get the not-trusted
                    // wording.
                    if (localCardModel.enrolled == true) {
                        binding.btnCreditUseInStore.text = getLabelValueByKey(
                            "DETAIL_CARD_STORE_BUTTON_TITLE_TRUSTED"
                        ).ifEmpty {
                            getString(R.string.detail_card_fab_trusted)
                        }
                    } else {
                        // Line breaks are removed from the remote label before the empty check. A
                        // label made only of newlines therefore also falls back to the bundled
                        // text.
                        binding.btnCreditUseInStore.text = getLabelValueByKey(
                            "DETAIL_CARD_STORE_BUTTON_TITLE_NOT_TRUSTED"
                        )
                            .replace("\n", "")
                            .ifEmpty {
                                getString(R.string.detail_card_fab_not_trusted)
                            }
                    }
                }
                // EWallet - CardMed
                if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CardMed.bin) && this::cardId.isInitialized) {
                    // Reached only when cardId is initialised, which is the case for every non-MED
                    // screen.
                    detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardMed(cardId))
                } else {
                    binding.clEWallet.visibility = View.GONE
                }
                binding.clPif.visibility = if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Pif.bin) &&
                    switchesOn("FUNCTIONALITY_MINI_PIF")
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                DetailCardAnalytics.logPifTag(
                    cardModel.insurancePif?.status.toString(),
                    cardModel.productType.toString(),
                    cardModel.shortCardNumber.toString()
                )
                // Plain balance text in this branch.
                binding.tvCardActualBalance.text = cardModel.currentBalance
                val label = getLabelValueByKey("DETAIL_CARD_CREDIT_AVAILABLE_TITLE")
                binding.tvCardAvailableCreditBalance.text =
                    (if (label.isEmpty()) "Crédito Disponible:" else label) + " " + cardModel.creditAvailable

                // handle card payment status and values
                val paymentDateLabel = getLabelValueByKey("DETAIL_CARD_PAYDATE_LIMITE_TITLE").ifEmpty {
                    "Fecha límite de pago:   "
                }
                val paymentDate = if (cardModel.paperlessStatus == "2") {
                    getLabelValueByKey("DETAIL_CARD_MORA_DATE").ifEmpty { "Pago inmediato" }
                } else {
                    cardModel.limitPaymentDate
                }
                binding.tvCardPaymentDateLimit.text = HtmlCompat.fromHtml(
                    "<b>" + paymentDateLabel + " " + paymentDate + "</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                val monthlyPayment = cardModel.miniumPlusNoInterestPayment.toString()
                    .replace("\$", "")
                    .replace(",", "")
                    .toDouble()
                // Same biweekly/monthly split for "k03" as in category "3".
                binding.tvCardMinPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago mínimo: " + cardModel.minimumPayment
                } else {
                    "Pago quincenal: " + Toolbox.formatToCurrency(monthlyPayment / 2)
                }
                if (cardModel.productType.equals("k03", true)) {
                    binding.tvCardMonthlyPaymentBalance.text =
                        "Pago mensual: " + Toolbox.formatToCurrency(monthlyPayment)
                    binding.tvCardMonthlyPaymentBalance.visibility = View.VISIBLE
                }
                binding.tvCardNoInterestPaymentBalance.text = if (!cardModel.productType.equals("k03", true)) {
                    "Pago para no generar intereses: " + cardModel.noInterestPayment
                } else {
                    "Pago para liquidar: " + cardModel.currentBalance
                }
                binding.btnCreditPayCard.visibility =
                    if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.PayCard.bin)) View.VISIBLE else View.GONE
                binding.btnCreditPayCard.text =
                    if (!cardModel.productType.equals("k03", true)) "Pagar tarjeta" else "Pagar crédito"
                if (cardModel.flexPayments == null) {
                    binding.clFlexPayments.visibility = View.GONE
                }

                // Category "7" shows the card as switched off, with the off hint, off title and
                // off icon.
                if (cardModel.cardBlockingCategory == "7") {
                    // Setting isChecked in code does not run the click listener, so no on/off
                    // request or modal starts here.
                    binding.switchCreditDetailCard.isChecked = false
                    binding.tvSuggestionStatusCard.text = getLabelValueByKey(
                        "DETAIL_CARD_SWITCH_MESSAGE_OFF"
                    ).ifEmpty {
                        "Desliza para encender"
                    }
                    binding.switchCreditDetailCard.text = getLabelValueByKey(
                        "DETAIL_CARD_SWITCH_TITLE_OFF"
                    ).ifEmpty {
                        "Tarjeta apagada"
                    }
                    binding.ivDetailCardStatusIcon.visibility = View.VISIBLE
                    Glide.with(binding.ivDetailCardStatusIcon.context)
                        .load(R.drawable.ic_tarjeta_apagada)
                        .into(binding.ivDetailCardStatusIcon)
                    // Shown regardless of the CodeBar and store-switch test above. With the switch
                    // unchecked, onUseInStoreClicked offers to turn the card on instead of showing
                    // the barcode.
                    binding.btnCreditUseInStore.visibility = View.VISIBLE
                }
                when (cardModel.insurancePif?.status) {
                    "1" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_ACTIVE").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_active)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.green_zaltavan2)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_1_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_benefits_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_benefits)
                            }
                        }
                    }

                    "2", "3" -> {
                        binding.tvPifName.text = cardModel.insurancePif?.insurancePifName
                        binding.tvPifStatus.text =
                            AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                    getLabelValueByKey("DETAIL_CARD_PIF_CANCELED").ifEmpty {
                                        AppContext.getInstance().context.getString(R.string.credit_status_cancelled)
                                    }
                        binding.tvPifStatus.setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.red_zaltavan)
                        )
                        binding.tvItemCreditCardNumber.text = getLabelValueByKey(
                            if (cardModel.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE"
                            else "DETAIL_CARD_PIF_STATUS_2_TEXT"
                        ).ifEmpty {
                            if (cardModel.productType.toString() == "k03") {
                                getString(R.string.text_pif_how_to_hire_mini_payments)
                            } else {
                                AppContext.getInstance().context.getString(R.string.text_pif_how_to_hire)
                            }
                        }
                    }

                    else -> binding.clPif.visibility = View.GONE
                }

                /**
                 * FlexPayments
                 * Solo mostrar si hay pagos diferidos
                 */
                if (cardModel.flexPayments == null) {
                    binding.clFlexPayments.visibility = View.GONE
                } else {
                    // Same flex-payment status handling as category "3". Status "2" here wires
                    // openFlexPayments instead of openFlexPaymentsAgain.
                    when (cardModel.flexPayments?.status) {
                        "1", "9" -> binding.clFlexPayments.visibility = View.GONE

                        "2" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.lyFlexPaymentCreated.visibility = View.GONE
                            binding.lyCreateFlexPayment.visibility = View.VISIBLE
                            if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.FlexPayments.bin)) {
                                binding.tvCreditGenerateFlexPayments.setOnClickListener {
                                    openFlexPayments(this@DetailCardFragment, cardModel, it)
                                }
                            }
                        }

                        "3" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.lyCreateFlexPayment.visibility = View.GONE
                            binding.lyFlexPaymentCreated.visibility = View.GONE
                            binding.lyFlexPaymentWaitStatus3.visibility = View.VISIBLE
                            binding.tvFlexPaymentsDescriptionStatus31.text =
                                getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_TEXT_4").ifEmpty {
                                    getString(R.string.opportunities_flexi_payments_description_status3_1)
                                }
                            val description = getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_TEXT_5").ifEmpty {
                                getString(R.string.opportunities_flexi_payments_description_status3_2)
                            }
                            val phoneColor = AppContext.getInstance().context.getString(R.string.colorPrimaryText)
                            val phone = getLabelValueByKey(" DETAIL_CARD_FLEXPAYMENT_TEXT_5 ").ifEmpty {
                                getString(R.string.opportunities_flexi_payments_description_status3_2_phone)
                            }
                            binding.tvFlexPaymentsDescriptionStatus32.text = HtmlCompat.fromHtml(
                                description + " <font color='" + phoneColor + "'>" + phone + "</font>",
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                        }

                        "4" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.tvCreditCardFlexPaymentsStatus.text =
                                AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                        getLabelValueByKey("DETAIL_CARD_FLEXPAYMENTS_INACTIVE").ifEmpty {
                                            AppContext.getInstance().context.getString(R.string.credit_status_inactive)
                                        }
                            binding.tvCreditCardFlexPaymentsStatus.setTextColor(
                                resources.getColor(R.color.yellow_liverpool, null)
                            )
                            binding.lyCreateFlexPayment.visibility = View.GONE
                            binding.lyFlexPaymentCreated.visibility = View.VISIBLE
                            binding.tvCreditCardAmountLeft.text =
                                cardModel.flexPayments!!.currentBalance?.amountToPay
                        }

                        "5" -> {
                            binding.clFlexPayments.visibility = View.VISIBLE
                            binding.tvCreditCardFlexPaymentsStatus.text =
                                AppContext.getInstance().context.getString(R.string.credit_status_dot) + " " +
                                        getLabelValueByKey("DETAIL_CARD_FLEXPAYMENTS_ACTIVE").ifEmpty {
                                            AppContext.getInstance().context.getString(R.string.credit_status_active)
                                        }
                            binding.tvCreditCardFlexPaymentsStatus.setTextColor(
                                AppContext.getInstance().context.getColor(R.color.green_zaltavan2)
                            )
                            binding.tvCreditCardAmountToUseCard.text =
                                cardModel.flexPayments!!.currentBalance?.amountToUnblock
                            (binding.tvCreditCardAmountToUseCard.parent as View).visibility = View.VISIBLE
                            binding.tvCreditCardFlexpaymentsMiniFooter.text = HtmlCompat.fromHtml(
                                getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_MINI_FOOTER").ifEmpty {
                                    AppContext.getInstance().context.getString(R.string.text_flexpayments_mini_footer)
                                },
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                            binding.tvCreditCardAmountLeft.text =
                                cardModel.flexPayments!!.currentBalance?.amountToPay
                            binding.lyFlexPaymentCreated.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        // Configure visual components for adict card.
        if (cardModel.holderType.equals("adicional", true)) {
            // Additional-holder cards always lose flex payments and PIF, whatever their category
            // branch showed.
            binding.clFlexPayments.visibility = View.GONE
            binding.clFlexPayments.visibility = View.GONE
            binding.clPif.visibility = View.GONE
        }

        // Create grid layout manager for card actions buttons
        val dynamicLayoutManager = DynamicSpanCountGridLayoutManager(
            AppContext.getInstance().context, 3
        )
        // A new grid layout manager and adapter are built on every load, so the buttons reflect
        // the latest card model. Taps come back through onCardButtonItemClick.
        binding.rvDetailCardActionButtons.layoutManager = dynamicLayoutManager
        binding.rvDetailCardActionButtons.adapter =
            DetailCardActionButtonsAdapter(cardModel, this@DetailCardFragment)

        // Logo del PIF según el tipo de producto
        when {
            // The PIF logo follows the family from getProductTypeByTypeLabel: "lpc" or "dilisa"
            // use one logo, "sb_visa" or "sb_deptal" another, and any other value the
            // mini-payments logo.
            CreditUtilities.getProductTypeByTypeLabel(
                cardModel.productType?.uppercase().toString()
            ) == "lpc"
                    || CreditUtilities.getProductTypeByTypeLabel(
                cardModel.productType?.uppercase().toString()
            ) == "dilisa" -> {
                val pifImgLiverUrl = getLabelValueByKey("DETAIL_CARD_PIF_IMG_LIVER")
                if (pifImgLiverUrl.isNotEmpty()) {
                    // A non-empty label URL is loaded with Picasso, and the bundled drawable
                    // serves as both placeholder and error image.
                    Picasso.get()
                        .load(getLabelValueByKey("DETAIL_CARD_PIF_IMG_LIVER"))
                        .placeholder(R.drawable.ic_pif_liverpool)
                        .error(R.drawable.ic_pif_liverpool)
                        .into(binding.imgPifLogoDetailCard)
                } else {
                    binding.imgPifLogoDetailCard.setImageResource(R.drawable.ic_pif_liverpool)
                }
            }

            CreditUtilities.getProductTypeByTypeLabel(
                cardModel.productType?.uppercase().toString()
            ) == "sb_visa" ||
            CreditUtilities.getProductTypeByTypeLabel(
                cardModel.productType?.uppercase().toString()
            ) == "sb_deptal" -> {
                val pifImgSbbUrl = getLabelValueByKey("DETAIL_CARD_PIF_IMG_SBB")
                if (pifImgSbbUrl.isNotEmpty()) {
                    Picasso.get()
                        .load(getLabelValueByKey("DETAIL_CARD_PIF_IMG_SBB"))
                        .placeholder(R.drawable.ic_pif_sbb)
                        .error(R.drawable.ic_pif_sbb)
                        .into(binding.imgPifLogoDetailCard)
                } else {
                    binding.imgPifLogoDetailCard.setImageResource(R.drawable.ic_pif_sbb)
                }
            }

            else -> {
                val pifImgMiniPayments = getLabelValueByKey("DETAIL_CARD_PIF_IMG_MINI_PAYMENTS")
                if (pifImgMiniPayments.isNotEmpty()) {
                    Picasso.get()
                        .load(getLabelValueByKey("DETAIL_CARD_PIF_IMG_MINI_PAYMENTS"))
                        .placeholder(R.drawable.ic_pif_mini_payments)
                        .error(R.drawable.ic_pif_mini_payments)
                        .into(binding.imgPifLogoDetailCard)
                } else {
                    binding.imgPifLogoDetailCard.setImageResource(R.drawable.ic_pif_mini_payments)
                }
            }
        }

        // On the first load isRefreshCompleted is still false here, so the pending action waits
        // for the call at the end of this method. On a reload it may already be true, and the
        // action can be scheduled from here.
        handleSRBlock()
        functionalityPromotionCamping = switchesOn("FUNCTIONALITY_PROMOTION_CAMPAIGN")
        // The promotion labels are read only for categories other than "9". The opportunities
        // request further down checks only the switch.
        if (functionalityPromotionCamping && localCardModel.cardBlockingCategory != "9") {
            detailCardPromotionsView =
                getLabelValueByKey("DETAIL_CARD_PROMOTIONS_VIEW")
            detailCardPromotionsTermsConditions =
                getLabelValueByKey("DETAIL_CARD_PROMOTIONS_TERMS_CONDITIONS")
            detailCardPromotionsTitleButton =
                getLabelValueByKey("DETAIL_CARD_PROMOTIONS_TITLE_BUTTON")
            detailCardPromotionsAlertSuccess =
                getLabelValueByKey("DETAIL_CARD_PROMOTIONS_ALERT_SUCESS")
            detailCardPromotionsAlertError =
                getLabelValueByKey("DETAIL_CARD_PROMOTIONS_ALERT_ERROR")
            landingSectionCardIcon =
                getLabelValueByKey("LANDING_SECTION_CARDS_ICON")
        }
        // Read on every load and passed to each new slider adapter.
        functionalityPromotionCampingClose =
            switchesOn("FUNCTIONALITY_PROMOTION_CAMPAIGN_ENABLE_CLOSE")
        // Mostrar el Alert para el PaperlessStatus 2 (Tarjeta en mora)
        if (localCardModel.paperlessStatus == "2") {
            // paperlessStatus "2" shows the alert strip, and its helper icon opens the mora bottom
            // sheet.
            binding.ivHelperPaperlessStatus2.visibility = View.VISIBLE
            binding.tvViewAlertPaperlessStatus2.text = getLabelValueByKey(
                "DETAIL_CARD_MORA_ALERT"
            ).ifEmpty {
                AppContext.getInstance().context.getString(R.string.text_alert_credit_card_paperless_status_2)
            }
            binding.lyCardPaperlessStatus2.visibility = View.VISIBLE

            binding.ivHelperPaperlessStatus2.setOnClickListener {
                showMoraAlert(cardModel, this@DetailCardFragment, it)
            }
        }
        if (functionalityPromotionCamping) {
            // Each loadValues call observes the LiveData returned here with the view lifecycle,
            // and a null card id is sent as "".
            viewModel.getOpportunities(localCardModel.id ?: "").observe(viewLifecycleOwner) { resource ->
                if (resource is Result.Success) {
                    // A fresh list is built for each result. An adapter built earlier keeps a
                    // reference to the previous list.
                    opportunitiesList = mutableListOf()
                    // Active memberships come first, then every offer. Example: two memberships
                    // with one active and three offers give four items, the membership first.
                    if ((resource.data as DataOpportunities).memberships != null && (resource.data as DataOpportunities).memberships!!.isNotEmpty()) {
                        (resource.data as DataOpportunities).memberships?.forEach { memberships ->
                            if (memberships.active == true) {
                                opportunitiesList.add(
                                    memberships.mapMembershipToCampaignData(memberships)
                                )
                            }
                        }
                    }
                    (resource.data as DataOpportunities).offers.forEach { offers ->
                        opportunitiesList.add(offers.campaign)
                    }
                    if (opportunitiesList.isNotEmpty()) {
                        // The Firebase application key selects which switch entries apply. An
                        // empty key falls back to the fixed key shown.
                        val appKey = FirebaseManager.getInstance().applicationKey().ifEmpty { "SBB-APK-APP-04" }
                        // Each tag is added when its switch is missing for this application key or
                        // its enabled value is not false. Only an explicit enabled == false leaves
                        // a tag out.
                        val hasFunctionalityFlow = switchesList.firstOrNull {
                            it.key == "FUNCTIONALITY_CARD_APPLY" && it.applicationKey == appKey
                        }
                        if ((hasFunctionalityFlow == null || hasFunctionalityFlow.enabled != false)) {
                            if (!opportunitiesSwitches.contains("sel")) {
                                opportunitiesSwitches.add("sel")
                            }
                        }
                        val hasFunctionalityInsurance = switchesList.firstOrNull {
                            it.key == "FUNCTIONALITY_INSURANCE_CENTER" && it.applicationKey == appKey
                        }
                        if ((hasFunctionalityInsurance == null || hasFunctionalityInsurance.enabled != false)) {
                            if (!opportunitiesSwitches.contains("insurance")) {
                                opportunitiesSwitches.add("insurance")
                            }
                        }
                        val hasFunctionalityInverstment = switchesList.firstOrNull {
                            it.key == "FUNCTIONALITY_SAVINGS_INVESTMENT" && it.applicationKey == appKey
                        }
                        if ((hasFunctionalityInverstment == null || hasFunctionalityInverstment.enabled != false)) {
                            if (!opportunitiesSwitches.contains("inverstment")) {
                                opportunitiesSwitches.add("inverstment")
                            }
                        }
                        val hasFunctionalityDeferredPayment = switchesList.firstOrNull {
                            it.key == "FUNCTIONALITY_DEFERRED_PAYMENT" && it.applicationKey == appKey
                        }
                        if ((hasFunctionalityDeferredPayment == null || hasFunctionalityDeferredPayment.enabled != false)) {
                            if (!opportunitiesSwitches.contains("deferredPayments")) {
                                opportunitiesSwitches.add("deferredPayments")
                            }
                        }

                        // The adapter's second callback value goes into onOpportunitiesSelected as
                        // isDetail. true opens the item, and false runs the campaign-close path.
                        binding.opportunitiesSliderView.adapter = OpportunitiesSliderViewAdapter(
                            opportunitiesList,
                            functionalityPromotionCampingClose
                        ) { itemSelected, closeClicked ->
                            onOpportunitiesSelected(itemSelected, closeClicked)
                        }
                        // Must follow the adapter assignment, because it picks the strategy from
                        // opportunitiesList.size.
                        setLayoutManager()
                        binding.sectionOpportunitiesConstraintLayout.visibility = View.VISIBLE

                        // Tooltip de oportunidades
                        if ((resource.data as DataOpportunities).tooltip.enable) {
                            binding.tooltipOpportunitiesTextView.text = "${(resource.data as DataOpportunities).tooltip.title}\n" +
                                    (resource.data as DataOpportunities).tooltip.text
                            // getHitRect gives the scroll view's bounds. getLocalVisibleRect then
                            // returns true when any part of the section is on screen, and
                            // overwrites the rectangle with the visible part.
                            val scrollBounds = Rect()
                            binding.svCardDetails.getHitRect(scrollBounds)
                            if (binding.sectionOpportunitiesConstraintLayout.getLocalVisibleRect(
                                    scrollBounds
                                )
                            ) {
                                // Shown now and hidden 5 500 ms later on the main thread. Clearing
                                // the flag prevents any later scroll-triggered showing.
                                showTooltip(true)
                                CoroutineScope(Dispatchers.Main).launch {
                                    delay(5500)
                                    showTooltipFlag = false
                                    showTooltip(false)
                                }
                            } else {
                                // Not yet visible: the tooltip waits for a scroll that brings the
                                // section into view. It only fires while showTooltipFlag is true.
                                binding.svCardDetails.setOnScrollChangeListener { _, _, _, _, _ ->
                                    if (binding.sectionOpportunitiesConstraintLayout.getLocalVisibleRect(
                                            scrollBounds
                                        ) && showTooltipFlag
                                    ) {
                                        showTooltipFlag = false
                                        showTooltip(true)
                                        CoroutineScope(Dispatchers.Main).launch {
                                            delay(5500)
                                            showTooltip(false)
                                        }
                                    }
                                }
                            }
                        } else {
                            // A disabled tooltip is hidden explicitly in case an earlier load
                            // showed it.
                            showTooltip(false)
                        }
                    } else {
                        // The section is hidden when there are no items.
                        binding.sectionOpportunitiesConstraintLayout.visibility = View.GONE
                    }
                } else {
                    // The section is hidden for any non-success result.
                    binding.sectionOpportunitiesConstraintLayout.visibility = View.GONE
                }
            }
        } else {
            binding.sectionOpportunitiesConstraintLayout.visibility = View.GONE
        }

        // Runs after labels are available, so the Just Me button text and tooltip use the remote
        // labels.
        initJustMeButton()

        // Verificar si hay una acción pendiente esperando a que se refresque la vista
        isRefreshCompleted = true
        // handleSRBlock has already set isSrCheckComplete in this call, so a pending action is
        // normally released here.
        processPendingActionIfReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any progress dialog left by the screen that opened this one.
        hideProgressDialog()
        // The key must be present because of the !!. newInstance always puts it.
        cardType = requireArguments().getString("cardType")!!
        // Wallet screens read the transfer flag and the wallet number. An empty number falls back
        // to the stored "MedWalletNumber" property, and a null property becomes the text "null".
        if (cardType == med) {
            transferEnabled = requireArguments().getBoolean("transferEnabled")
            medNumber = requireArguments().getString("medNumber").toString().ifEmpty {
                utils.readProperty("MedWalletNumber").toString()
            }
        } else {
            // Card screens read the id. cardId stays uninitialised in wallet mode.
            cardId = requireArguments().getString("cardId")!!
        }

        // newInstance stores "" for a null product type, so this read is safe for fragments built
        // by newInstance.
        productType = requireArguments().getString("productType")!!

        phonePermissionRequest =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    // Dials only after the user grants CALL_PHONE. The number comes from srPhone,
                    // which makeCall sets before launching the request.
                    startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$srPhone")))
                }
            }

        // Tied to this fragment's lifecycle, so results are delivered only while it is at least
        // started. For cards the caches are cleared and the details reloaded, which runs
        // loadValues and re-opens the second gate.
        parentFragmentManager.setFragmentResultListener("validation_request_key", this) { _, bundle ->
            if (cardType != med) {
                cacheManager.removeCardsSummary()
                cacheManager.removeCardDetails(cardId)
                // Trigger the details reload
                detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardDetails(cardId))
            }
            // An empty or missing action only triggers the reload. A named action waits in
            // pendingPostValidationAction.
            val action = bundle.getString("action_key")
            if (!action.isNullOrEmpty()) {
                pendingPostValidationAction = action
                // processPendingActionIfReady clears the field when it schedules the action, so
                // the later call from loadValues finds nothing left to run.
                processPendingActionIfReady()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before any request below, so no result arrives without a
        // receiver.
        loadObservers()
        // The reload check and the tooltip setup both run before the labels request.
        // Check whether a reload of the card detail was requested
        val sharedPreferences = requireContext().getSharedPreferences("credit_flow_prefs", Context.MODE_PRIVATE)
        // Another screen can set this flag. It is read once here and reset right after, so a
        // single request forces a single reload.
        val forceReload = sharedPreferences.getBoolean("force_reload_detail_card", false)

        if (forceReload) {
            // Clear cache to force reload of data
            if (cardType != med) {
                // Wallet screens have no card cache entries to clear.
                cacheManager.removeCardsSummary()
                cacheManager.removeCardDetails(cardId)
            }

            // Reset the flag
            sharedPreferences.edit {
                putBoolean("force_reload_detail_card", false)
            }
        }

        val preferences = requireContext().getSharedPreferences(
            "ShowPopOp",
            Context.MODE_PRIVATE
        )
        // Defaults to true, so the tooltip helper is created until the listener writes false into
        // "ShowPopOp".
        val showTooltipBoolean = preferences.getBoolean("toolTip_JustME", true)
        if(showTooltipBoolean){
            // Stays null when there is no activity, and initJustMeButton then skips the tooltip.
            composableToolTipNewFunction = activity?.let { activity ->
                ComposableToolTipNewFunction(
                    activity,
                    viewModelToolTipNewFunction,
                    PreferenceTooltipListener(preferences)
                )

            }
        } else {
            composableToolTipNewFunction = null
        }

        // Request the labels
        detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetLabels)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts after each
            // stop.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                detailCardViewModel.uiState.collect { state ->
                    when (state) {
                        is DetailCardUiModel.SrPhoneLoaded -> {
                            // A loaded SR phone opens the first gate and may release a pending
                            // action.
                            srPhone = state.phone
                            isSrCheckComplete = true
                            processPendingActionIfReady()
                        }

                        is DetailCardUiModel.SrPhoneState -> {
                            hideProgressDialog()

                            // While loading, the dialog is shown and the rest of this emission is
                            // skipped.
                            if (state.isLoading) {
                                showProgressDialog("")
                                return@collect
                            }
                            // An error also opens the gate, so a pending action still runs after
                            // an SR phone failure.
                            if (state.isError == true) {
                                showErrorAlertNotification(state.msg.toString())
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

        // Listeners are attached once per view. loadValues later sets the listeners that depend on
        // the card model.
        setListeners()
        // The tour sheet appears only when the remote flag is on and the sheet agrees for this
        // product type. wasShown is called right after show.
        if (FirebaseManager.getInstance().creditCardTourEnable()) {
            val tourSheet = CreditCardTourBottomSheet()
            if (tourSheet.isPossibleToShow(productType)) {
                tourSheet.show(childFragmentManager, "CreditCardTourBottomSheet")
                tourSheet.wasShown()
            }
        }
        // LiveData and repeatOnLifecycle deliver nothing before the view reaches STARTED, so these
        // resets run before any observer fires. Both gates therefore start false for each new
        // view.
        isSrCheckComplete = false
        isRefreshCompleted = false
        hideProgressDialog()
    }

    private val args : DetailCardFragmentArgs by navArgs()

    private fun loadObservers() {
        // The view model belongs to the activity, so its LiveData can outlive this view. The check
        // stops a second observer from being attached while one is still registered.
        if (!detailCardViewModel.detailCard.hasObservers()) {
            detailCardViewModel.detailCard.observe(viewLifecycleOwner) { action ->
                when (action) {
                    is DetailCardContract.DetailCardStates.ErrorScreen -> {
                        // Replaces all content with the error screen and its reload and back
                        // buttons.
                        showErrorScreen(action.message)
                    }
                    is DetailCardContract.DetailCardStates.Loader -> {

                        showProgressDialog("")
                    }
                    is DetailCardContract.DetailCardStates.Loading -> {
                        // Hides content and starts the full-screen shimmer until details or an
                        // error arrive.
                        showLoading()
                    }
                    is DetailCardContract.DetailCardStates.LoadingMed -> {
                        showLoadingCardMed()
                    }
                    is DetailCardContract.DetailCardStates.OnErrorGetCardMed -> {
                        showErrorCardMed()
                    }
                    is DetailCardContract.DetailCardStates.OnGetCardDetails -> {
                        // Runs before loadValues. With waitUploadCard still false this shows the
                        // card section; loadValues may then set the flag for "L10".
                        hideLoading("Card")

                        // This state must carry a Result.Success, because any other Result makes
                        // the cast throw ClassCastException.
                        val respuesta = (action.result as Result.Success<CreditCardDetails>).data
                        val cardDetails = respuesta.cardDetails
                        // Missing details or data leave the fields from the previous load
                        // unchanged.
                        if (cardDetails != null) {
                            val data = cardDetails.data
                            if (data != null) {
                                loadValues(data)
                            }

                        }

                    }
                    is DetailCardContract.DetailCardStates.OnGetCardMed -> {
                        hideLoadingCardMed()

                        val respuesta = (action.result as Result.Success<CreditCardMed>).data
                        val cardMed = respuesta.cardMed
                        if (cardMed != null) {
                            val data = cardMed.data
                            if (data != null) {
                                loadCardMed(data)
                            }
                        }

                    }
                    is DetailCardContract.DetailCardStates.OnGetLabels -> {

                        // Success hands the labels list on, or an empty list when the DTO has
                        // none. Any other result still goes on to request the details.
                        if (action.result is Result.Success) {
                            val respuesta = action.result.data
                            val labelsDto = respuesta.labels
                            val labelsList = labelsDto?.data?.labels ?: ArrayList()
                            labelsSuccess(labelsList)
                        } else {
                            labelsError()
                        }
                    }
                    is DetailCardContract.DetailCardStates.OnGetMed -> {
                        // hideLoading("med") shows the wallet section with the stored balance.
                        // loadMed then overwrites it with the fresh value.
                        hideLoading("med")

                        val respuesta = (action.result as Result.Success<CreditMed>).data
                        val med = respuesta.med
                        if (med != null) {
                            val data = med.data
                            if (data != null) {
                                loadMed(data)
                            }
                        }
                    }
                    is DetailCardContract.DetailCardStates.ErrorMed -> {
                        hideLoading("med")
                        showErrorMed(action.message)
                    }
                    is DetailCardContract.DetailCardStates.OnTurnOffCard -> {
                        // "02" is the turn-off outcome and "03" the turn-on outcome in
                        // onSuccessTurOnOffCard.
                        onSuccessTurOnOffCard("02")
                    }
                    is DetailCardContract.DetailCardStates.OnTurnOnCard -> {
                        onSuccessTurOnOffCard("03")
                    }
                    is DetailCardContract.DetailCardStates.OnErrorTurnOffCard -> {
                        // Both on and off failures share one error path.
                        onErrorTurnOnOffCard()
                    }
                    is DetailCardContract.DetailCardStates.OnErrorTurnOnCard -> {
                        onErrorTurnOnOffCard()
                    }
                    is DetailCardContract.DetailCardStates.OnEnrollCard -> {
                        if (action.result is Result.Success) {
                            // A successful card enrollment continues as "codeBar" through
                            // handleAfterFirstTouch.
                            continueAfterEnroll("card")
                        } else {
                            hideProgressDialog()
                            // The exception text is what enrollmentError compares against its
                            // special code.
                            val message = (action.result as Result.Error).exception.toString()

                            enrollmentError(message)
                        }
                        // The store button is re-enabled whatever the outcome.
                        enabledBtnCreditUseInStore()
                        hideProgressDialog()
                    }
                    is DetailCardContract.DetailCardStates.OnEnrollMed -> {
                        if (action.result is Result.Success) {
                            continueAfterEnroll("med")
                        } else {
                            hideProgressDialog()
                            val message = (action.result as Result.Error).exception.toString()
                            enrollmentError(message)
                        }
                        enabledBtnCreditUseInStore()
                        hideProgressDialog()
                    }
                    is DetailCardContract.DetailCardStates.OnValidateCas -> {
                        if (action.result is Result.Success) {
                            // A valid CAS continues straight to the barcode flow.
                            casValidationSuccess()
                        } else {
                            val message = (action.result as Result.Error).exception.toString()
                            // A failed CAS check deletes the stored card and starts an automatic
                            // re-enrollment.
                            casValidationError(message)
                        }
                    }
                    is DetailCardContract.DetailCardStates.OnGetCashDispose -> {
                        hideProgressDialog()
                        if (action.result is Result.Success) {
                            // The activity opens only when goToCashAdvance was set by this
                            // fragment.
                            loadCashAdvance(action.result.data)
                        } else if (action.result is Result.Error) {

                            // A missing description shows the text "null", because toString is
                            // applied to a nullable value.
                            showErrorAlertNotification(action.result.httpError?.status?.errorDescription.toString())
                        }

                    }

                    else -> {}
                }
            }
        }

        viewModel.digitalCard.observe(viewLifecycleOwner) {
            when(it) {
                is DigitalCardStates.Loading -> {
                    // A single space is passed as the progress text.
                    showProgressDialog(" ")
                }
                is DigitalCardStates.OnCreateDigitalCard -> {
                    hideProgressDialog()

                    // Only a generation requested through generateDigitalCard reaches the handling
                    // below. The flag is reset first, so each request is handled at most once.
                    if(generatedCardActioned) {

                        generatedCardActioned = false

                        if (it.result is Result.Success) {
                        // The card is marked as associated in memory, and AppContext is told a
                        // card was just generated, before DigitalCardActivity opens.
                        localCardModel.digitalCardAssociated = true
                        AppContext.instance.newlyGeneratedCard = true

                        activity?.let { activity ->
                            activity.startActivity(Intent(activity,DigitalCardActivity::class.java))
                        }
                        } else showErrorAlertNotification((it.result as Result.Error).exception.message)
                    }
                }
                else -> {}
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Built fresh for each view and kept in the lateinit field used by every other method.
        binding = FragmentCreditDetailCardsBinding.inflate(inflater, container, false)
        // The bottom navigation is hidden while this screen is shown.
        showBottomNavigation(false)

        return binding.root
    }

    private fun generateDigitalCard(numCard:String){
        // Must be set before the request, so the digitalCard observer knows the result belongs to
        // this action.
        generatedCardActioned = true
        viewModel.executeAction(
            DigitalCardActions.GenerateDigitalCard(
                numCard
            )
        )
    }

    private fun setListeners() {
        binding.ivDetailVirtualCard.setOnClickListener {
            //based on type of card show different description
            val productType = localCardModel.productType

            // Computed on each tap, so the virtual-card modal shows the description for the card
            // model held at that moment. Uppercasing with Locale.ROOT makes
            // the match case-insensitive regardless of device language; a null productType falls
            // through to else. A non-empty remote label wins over the bundled string.
            virtualDescription =
                when (productType?.uppercase(Locale.ROOT)) {
                    "K01" -> getLabelValueByKey("DETAIL_CARD_VIRTUAL_SBB_VISA")
                        .ifEmpty { getString(R.string.detail_card_virtual_sbb_visa) }

                    "K02" -> getLabelValueByKey("DETAIL_CARD_VIRTUAL_SBB_DILISA")
                        .ifEmpty { getString(R.string.detail_card_virtual_sbb_dilisa) }

                    "K03" -> getLabelValueByKey("DETAIL_CARD_VIRTUAL_SBB_MINI")
                        .ifEmpty { getString(R.string.modal_virtual_card_description) }

                    "L01", "L02", "L03" -> getLabelValueByKey("DETAIL_CARD_VIRTUAL_LIV_VISA")
                        .ifEmpty { getString(R.string.detail_card_virtual_liv_visa) }

                    "L04", "L05", "L08" -> getLabelValueByKey("DETAIL_CARD_VIRTUAL_LIV_DILISA")
                        .ifEmpty { getString(R.string.detail_card_virtual_liv_dilisa) }

                    else -> {
                        getString(R.string.modal_virtual_card_description)
                    }
                }

            // The modal's analytics use the card type and short number from the current model.
            DetailCardAnalytics.logDetailCardVirtualModal(
                localCardModel.type.toString(),
                localCardModel.shortCardNumber.toString()
            )
            // Shown on the current activity's fragment manager rather than this fragment's child
            // manager.
            BottomSheetInformativeFragment.newInstance(R.string.modal_virtual_card_title,
                null,
                null,
                null,
                null,
                virtualDescription,
                null,
                null,
                null).show(AppContext.getInstance().currentActivity.supportFragmentManager,
                "BottomSheetCardOptionsFragment")
        }

        binding.switchCreditDetailCard.setOnClickListener {
            var description = ""
            val cardType = localCardModel.type
            val shortCardNumber = localCardModel.shortCardNumber
            val cardStatus = localCardModel.status
            // The card counts as blocked when its status differs from
            // ConstantsCredit.CARD_STATE_UNBLOCKED, and that flag goes to analytics.
            val isBlockedCard = !(ConstantsCredit.CARD_STATE_UNBLOCKED == cardStatus)

            DetailCardAnalytics.logDetailCardSwitch(cardType, shortCardNumber, isBlockedCard)

            description = if (isBlockedCard) {
                getString(R.string.modal_detail_credit_card_unblocked_description)
            } else {
                getString(R.string.modal_detail_credit_card_unblocked_description)
            }
            // Confirming the modal runs onCardSwitchClick, which decides between the turn-on and
            // turn-off flows.
            FragmentManagerHelper.showModal(description,
                getString(R.string.cancel),
                getString(R.string.confirmation)) { _, _ ->
                onCardSwitchClick(binding.switchCreditDetailCard)
            }
        }

        binding.ivInfoEWallet.setOnClickListener {
            DetailCardAnalytics.logMoreInfoWalletTag(productType = localCardModel.productType.toString(), cardNumber = localCardModel.shortCardNumber.toString())
            BottomSheetInformativeFragment.newInstance(R.string.modal_payments_title,
                null,
                null,
                null,
                null,
                getString(R.string.modal_payments_description),
                null,
                null,
                null).show(AppContext.getInstance().currentActivity.supportFragmentManager,
                ConstantsCredit.BOTTOM_SHEET_CARD_OPTIONS_FRAGMENT)
        }

        binding.ivInfoFlexPayments.setOnClickListener {
            DetailCardAnalytics.logMoreInfoFlexPayments()
            BottomSheetInformativeFragment.newInstance(R.string.flex_payment_title,
                null,
                null,
                null,
                null,
                getString(R.string.flex_payment_info_now),
                null,
                null,
                null).show(AppContext.getInstance().currentActivity.supportFragmentManager,
                ConstantsCredit.BOTTOM_SHEET_CARD_OPTIONS_FRAGMENT)
        }

        binding.cvPifDetail.setOnClickListener {
            DetailCardAnalytics.logGoToPif()
            // Opens the PIF screen through the navigation graph.
            findNavController().safeNavigate(R.id.creditPifFragment)
        }

        binding.ivInfoCardBenefits.setOnClickListener {
            DetailCardAnalytics.logClickParticipatingLocations()
            BottomSheetInformativeFragment.newInstance(R.string.bsi_credit_cards_valid_on_all_the_belios_participating_locations,
                null,
                null,
                null,
                null,
                getString(R.string.bsi_credit_cards_valid_on_all_the_belios_participating_locations_description),
                null,
                null,
                null).show(AppContext.getInstance().currentActivity.supportFragmentManager,
                ConstantsCredit.BOTTOM_SHEET_CARD_OPTIONS_FRAGMENT)
        }

        binding.btnCreditPayCard.setOnClickListener {
            // The tap is logged before the pay screen opens.
            logButtonPayCard(localCardModel.productType.toString())

            onPayCardClick(it)
        }

        binding.btnCashAdvance.setOnClickListener {
            // The tap is logged before the cash-advance logic runs.
            logButtonCashAdvance(localCardModel.productType.toString())

            onCashAdvanceClick(it)
        }

        binding.btnCreditUseInStore.setOnClickListener {
            // The tap is logged before onUseInStoreClicked runs.
            logButtonUseInStore(localCardModel.productType.toString())

            onUseInStoreClicked(this@DetailCardFragment, it)
        }

        binding.tvJustMe.setOnClickListener { onJustMeClicked(this@DetailCardFragment, it) }

        binding.btnOpenDigitalCard.setOnClickListener {
            tagOpenDigitalCard(localCardModel.productType ?: "", localCardModel.shortCardNumber ?: "0000")

            // After leaving for the virtual card, this instance no longer lets the Just Me section
            // expand.
            visibility(false)

            // The card type, the literal "1" and the whole card model are passed as arguments to
            // the virtual card destination.
            findNavController().safeNavigate(R.id.detailCardFragment, null, DetailCardDirections.actionDetailCardFragmentToVirtualCartFragment(localCardModel.type.toString(), "1", localCardModel))

        }

        binding.cvJustMe.setOnClickListener {
            // A visible up arrow means the section is open, so the tap collapses it. Otherwise the
            // tap opens it only while visibilityContainer is still true.
            if (binding.ivArrowUpJustMe.isVisible) {

                binding.ivArrowUpJustMe.visibility = View.GONE
                binding.ivArrowDownJustMe.visibility = View.VISIBLE
                binding.clJustMe.visibility = View.GONE

            } else {

                if (visibilityContainer) {
                    binding.ivArrowUpJustMe.visibility = View.VISIBLE
                    binding.ivArrowDownJustMe.visibility = View.GONE
                    binding.clJustMe.visibility = View.VISIBLE
                }
            }

        }
    }

    private fun visibility(show: Boolean) {
        // Only stores the flag read by the Just Me click handler.
        visibilityContainer = show
    }

    private fun onCardSwitchClick(view: View) {
        // The switch accepts no taps for 800 ms, after which the delayed block re-enables it.
        binding.switchCreditDetailCard.isClickable = false
        binding.switchCreditDetailCard.isEnabled = false

        // Post a delayed operation to re-enable the switch after a delay
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
            binding.switchCreditDetailCard.isClickable = true
            binding.switchCreditDetailCard.isEnabled = true
        }, 800)
        // CompoundButton toggles itself before its click listener runs. This flip restores the
        // state from before the tap, so true below means the card was on and the turn-off flow
        // starts.
        binding.switchCreditDetailCard.isChecked = binding.switchCreditDetailCard.isChecked.not()
        binding.switchCreditDetailCard.isChecked.also {
            if (it) {
                DetailCardAnalytics.logCardDetailTurnOnOffTag(
                    isActive = false,
                    productType = localCardModel.productType.toString(),
                    holderType = localCardModel.holderType.toString(),
                    cardNumber = localCardModel.shortCardNumber.toString()
                )
                // Enrolled cards, or any card when the RUC switch is off, get the confirmation
                // sheet directly. A missing switch counts as on, so an unenrolled card goes
                // through identity validation instead.
                if (localCardModel.enrolled == true || !switchesOn("FUNCTIONALITY_RUC_ENABLE_ON_OFF")) {
                    var title = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TITLE").ifEmpty { AppContext.getInstance().context.getString(R.string.text_turn_off_card_text_title) }
                    var text1 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_ONE").ifEmpty { AppContext.getInstance().context.getString(R.string.text_turn_off_card_text_text1) }
                    var text2 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_TWO").ifEmpty { AppContext.getInstance().context.getString(R.string.text_turn_off_card_text_text2) }
                    var text3 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_THREE").ifEmpty { AppContext.getInstance().context.getString(R.string.text_turn_off_card_text_text3) }
                    var text4 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_FOUR").ifEmpty { AppContext.getInstance().context.getString(R.string.text_turn_off_card_text_text4) }
                    // Title and first text are joined directly. The three following points are
                    // each set off by a double line break and a "●" bullet.
                    val descriptionTurnOffCard =
                        "$title$text1" +
                                "<br></br><br></br> \u25cf $text2" +
                                "<br></br><br></br> \u25cf $text3" +
                                "<br></br><br></br> \u25cf $text4"
                    // Confirming sends TurnOffCard. Its OnTurnOffCard state leads to
                    // onSuccessTurOnOffCard("02").
                    BottomSheetInformativeFragment.newInstance(
                        title = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_OFF").ifEmpty { AppContext.getInstance().context
                            .getString(R.string.text_turn_off_card) },
                        description = descriptionTurnOffCard,
                        stringTextButton = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_OFF").ifEmpty { AppContext.getInstance().context
                            .getString(R.string.text_turn_off_card) },
                        function = {
                            DetailCardAnalytics.logCardDetailTurnOffTag(
                                isActive = false,
                                productType = localCardModel.productType.toString(),
                                holderType = localCardModel.holderType.toString(),
                                cardNumber = localCardModel.shortCardNumber.toString()
                            )
                            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.TurnOffCard(cardId))
                        }
                    ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
                } else {
                    // The action returns through the validation fragment result and runs in
                    // handleAfterFirstTouch once both gates are open.
                    validateIdentitySecurity("turnOffCard")
                }
            } else {
                DetailCardAnalytics.logCardDetailTurnOnOffTag(
                    isActive = true,
                    productType = localCardModel.productType.toString(),
                    holderType = localCardModel.holderType.toString(),
                    cardNumber = localCardModel.shortCardNumber.toString()
                )
                // Same enrollment and switch test as the turn-off path, ending in TurnOnCard or a
                // "turnOnCard" validation.
                if (localCardModel.enrolled == true || !switchesOn("FUNCTIONALITY_RUC_ENABLE_ON_OFF")) {
                    BottomSheetInformativeFragment.newInstance(
                        title = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_ON").ifEmpty { getString(R.string.text_turn_on_card) },
                        description = getLabelValueByKey("DETAIL_CARD_TURN_ON_TITLE").ifEmpty { AppContext.getInstance().context
                            .getString(R.string.text_turn_on_card_description) },
                        stringTextButton = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_ON").ifEmpty { getString(R.string.text_turn_on_card) },
                        function = {
                            DetailCardAnalytics.logCardDetailTurnOffTag(
                                isActive = true,
                                productType = localCardModel.productType.toString(),
                                holderType = localCardModel.holderType.toString(),
                                cardNumber = localCardModel.shortCardNumber.toString()
                            )
                            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.TurnOnCard(cardId))
                        }
                    ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
                } else {
                    validateIdentitySecurity("turnOnCard")
                }
            }

        }
    }

    private fun onMoreInfoClick(view: View) {
        var titleData = getLabelValueByKey("DETAIL_CARD_MED_TITLE").ifEmpty { getString(R.string.text_electronic_wallet_title2) }
        var descriptionData = getLabelValueByKey("DETAIL_CARD_MED_MODAL_TEXT").ifEmpty { getString(R.string.credit_eWallet_more_info) }
        if (productType == "L10") {
            titleData = getLabelValueByKey("DETAIL_CARD_CASHBACK_TITLE").ifEmpty { getString(R.string.just_me_cashBack_title) }
            descriptionData = getLabelValueByKey("DETAIL_CARD_CASHBACK_DESC").ifEmpty { getString(R.string.just_me_cashBack_desc) }
        }
        DetailCardAnalytics.logMoreInfoWalletTag(productType = localCardModel.productType.toString(), cardNumber = localCardModel.shortCardNumber.toString())
        BottomSheetInformativeFragment.newInstance(
            title = titleData,
            description = descriptionData
        ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
    }

    private fun onFlexPaymentsInfoClick(view: View){
        DetailCardAnalytics.logMoreInfoFlexPayments()
        BottomSheetInformativeFragment.newInstance(
            title = getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_MODAL_TITLE").ifEmpty { getString(R.string.text_modal_flex_payments_more_info_title) },
            description = getLabelValueByKey("DETAIL_CARD_FLEXPAYMENT_MODAL_TEXT").ifEmpty { getString(R.string.text_modal_flex_payments_more_info_description) }
        ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
    }

    private fun onPifInsuranceClick(view: View) {
        DetailCardAnalytics.logPifAdminTag(productType = localCardModel.productType.toString(), cardNumber = localCardModel.shortCardNumber.toString())
        val baseUrl: String =
            if (localCardModel.productType.toString().startsWith("l", true)) {
                getLabelValueByKey("DETAIL_CARD_PIF_URL_LIV").ifEmpty { getString(R.string.text_url_insurance_link) }
            } else {
                getLabelValueByKey("DETAIL_CARD_PIF_URL_SBB").ifEmpty { getString(R.string.text_url_insurance_link_sbb) }
            }
        val url: String =
            baseUrl + getString(R.string.text_url_pif_link_plus)
        CreditUtilities.showInsuranceWebview(
            pUrl = url
        )
    }

    private fun onPifInfoClick(view: View) {
        DetailCardAnalytics.logMoreInfoPifTag(
            productType = localCardModel.productType.toString(),
            cardNumber = localCardModel.shortCardNumber.toString().ifEmpty { localCardModel.cardNumber.toString().takeLast(4) }
        )
        BottomSheetInformativeFragment.newInstance(
            title = if (localCardModel.productType.toString() == "k03") {
                getLabelValueByKey("DETAIL_CARD_PIF_MINIPAYMENTS_MODAL_TITLE").ifEmpty {
                    AppContext.getInstance().context.getString(R.string.pif_minipayments_title)
                }
            } else {
                getLabelValueByKey("DETAIL_CARD_PIF_MODAL_TITLE").ifEmpty {
                    AppContext.getInstance().context.getString(R.string.pif_title)
                }
            },
            description = if (localCardModel.productType.toString() == "k03") {
                getLabelValueByKey("DETAIL_CARD_MINIPAYMENTS_MODAL").ifEmpty {
                    AppContext.getInstance().context.getString(R.string.credit_pif_more_info_mini_payments)
                }
            } else {
                getLabelValueByKey("DETAIL_CARD_PIF_MODAL_TEXT").ifEmpty {
                    AppContext.getInstance().context.getString(R.string.credit_pif_more_info)
                }
            },
        ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
    }

    private fun onPayCardClick(view: View) {
        // Logs the tap, then opens PayCardFragment with the current card model.
        DetailCardAnalytics.logPayCardTag(productType = localCardModel.productType.toString(), holderType = localCardModel.holderType.toString(), cardNumber = localCardModel.shortCardNumber.toString())
        ScreenManager.getInstance().showFragmentAnimation(PayCardFragment.newInstance(localCardModel), "PayCardFragment")
    }

    private fun onCashAdvanceClick(view: View) {
        // Enrolled cards request the cash-dispose data now, and loadCashAdvance opens the activity
        // when it arrives. Others validate first, with "CASH_ADVANCE" as the returning action.
        if (localCardModel.enrolled == true) {
            goToCashAdvance = true
            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCashDispose(localCardModel.id.toString()))
        } else {
            validateIdentitySecurity("CASH_ADVANCE")
        }
        // The analytics event is published for both paths.
        publishAnalyticsEvent(category = "click_disposicion_de_efectivo")
    }

	private fun onUseInStoreClicked(v: DetailCardFragment, it: View) {
		// Blocks the button for a moment; with the card on it shows the barcode,
		// otherwise it offers to turn the card on

		binding.btnCreditUseInStore.isEnabled = false
		binding.btnCreditUseInStore.isClickable = false

		// Re-enables the button one second after the tap, whatever the path below does.
		Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed(
			{
				enabledBtnCreditUseInStore()
			},
			1000
		)

		// A checked switch means the card is on, so the barcode can be shown. An unchecked switch
		// offers to turn the card on.
		if (binding.switchCreditDetailCard.isChecked) {
			if (cardType != med) {
				// When the card is enrolled but missing from storage, this call has already
				// started AutoEnrollCard and shown a progress dialog, so it returns null and the
				// else branch runs.
				if (localCardModel.enrolled == true && getCardFromSecureStorage() != null) {
					DetailCardAnalytics.logOpenCodeBarTag(
						localCardModel.productType.toString(),
						localCardModel.shortCardNumber.toString()
					)
					// Reads storage again and gets the entry the first call already found.
					checkCas(getCardFromSecureStorage()!!)
				} else {
					// la tarjeta no esta en el storage hay que enrrolarla y
					// guardarla
					showAlertSuccessEnroll = true
					// For an enrolled card the auto-enrollment started above is awaited. Its
					// OnEnrollCard result calls continueAfterEnroll("card"), which runs the
					// "codeBar" branch.
					if (localCardModel.enrolled == true) {
						previousAction = "codeBar"
					} else {
						validateIdentitySecurity("codeBar")
					}
				}
			} else {
				// A stored wallet goes straight to the CAS check. Otherwise EnrollMed runs, and
				// its result continues in continueAfterEnroll("med").
				if (getMedFromSecureStorage() != null) {
					checkCas(getMedFromSecureStorage()!!)
				} else {
					detailCardViewModel.executeAction(
						DetailCardContract.DetailCardActions.EnrollMed(
							medNumber,
							mEzio
						)
					)
				}
			}
		} else {
			// The confirm action re-checks the switch, so a card turned on while the sheet was
			// open is not turned on twice.
			val turnOnCardSheet = BottomSheetInformativeFragment.newInstance(
				title = getLabelValueByKey("DETAIL_CARD_MODAL_MORA_TITLE").ifEmpty { getString(R.string.text_modal_card_mora_title) },
				description = getLabelValueByKey("DETAIL_CARD_MODAL_DESC_UNLOCK").ifEmpty { AppContext.getInstance().context.getString(R.string.text_description_turn_on_card) },
				stringTextButton = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_ON").ifEmpty { getString(R.string.text_turn_on_card) },
				function = {
					if (!binding.switchCreditDetailCard.isChecked) {
						DetailCardAnalytics.logCardDetailTurnOffTag(
							true,
							localCardModel.productType.toString(),
							localCardModel.holderType.toString(),
							localCardModel.shortCardNumber.toString()
						)
						detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.TurnOnCard(cardId))
					}
				},
				typeView = BottomSheetInformativeFragment.TypeView.WALLET,
			)
			turnOnCardSheet.show(
				AppContext.getInstance().currentActivity.supportFragmentManager,
				"BottomSheetCardOptionsFragment"
			)
		}
	}

	private fun onDigitalCardClicked(v: DetailCardFragment, it: View) {
		// analytics
		tagOpenDigitalCard(localCardModel.productType ?: "", localCardModel.shortCardNumber ?: "0000")
		AppContext.getInstance().phisicalCardSelected = PhisicalCardModel(
			localCardModel,
			!binding.switchCreditDetailCard.isChecked
		)
		if (localCardModel.enrolled == true) {
			// La tarjeta si esta enrolada
			if (!localCardModel.id.isNullOrEmpty() && !localCardModel.cardNumber.isNullOrEmpty()) {
				if (localCardModel.digitalCardAssociated == true) {
					// La tarjeta digital ya esta asociada
					val dcIntent = Intent(AppContext.getInstance().context, DigitalCardActivity::class.java)
					AppContext.getInstance().currentActivity.startActivity(dcIntent)
				} else {
					generateDigitalCard(localCardModel.id.toString())
				}
			}
		} else {
			validateIdentitySecurity("digitalCard")
		}
	}

	private fun onJustMeClicked(v: DetailCardFragment, it: View) {
		// click en la oprcion de "Just me" de tarjeta digital
		if (localCardModel.enrolled == true) {
			// Enrolled cards go straight to personalisation, and the others validate with
			// "justMe".
			navigatesToJustMe()
		} else {
			// validamos menu enrolando la tarjeta y redirigimos
			validateIdentitySecurity("justMe")
		}
	}

	private fun navigatesToJustMe() {
		// Without an encrypted card number nothing opens.
		localCardModel.encryptedCardNumber?.let { encryptedCardNumber ->
			
			ScreenManager.getInstance().showFragmentAnimation(
				CustomColorCardFragment.newInstance(
					encryptedCardNumber = encryptedCardNumber,
					titleHeader = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_HEADER").ifEmpty { getString(R.string.just_me_title_fragment) },
					title = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_TITLE").ifEmpty { getString(R.string.just_me_title) },
					description = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_SUBTITLE").ifEmpty { getString(R.string.just_me_description) },
					description2 = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_TERMS").ifEmpty { getString(R.string.just_me_description_2) },
					titleBottomList = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_OPTION").ifEmpty { getString(R.string.just_me_title_list_color) },
					buttonText = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_TEXT_BUTTON").ifEmpty { getString(R.string.just_me_button_agree) },
					imageUrl = localCardModel.cardImage,
					callback = { message, isSuccess ->
						if (isSuccess) {
							// After a successful personalisation the cached details are dropped,
							// and waitUploadCard makes the next hideLoading wait for the new card
							// image.
							cacheManager.removeCardsSummary()
							cacheManager.removeCardDetails(cardId)
							waitUploadCard = true
							AppContext.getInstance().currentActivity.showDoneAlertNotification(
								getLabelValueByKey("DETAIL_CARD_PERSONALIZE_SUCCESS_ALERT").ifEmpty { message }
							)
						}
					}
				), "JustMeFragment"
			)
		}
	}

	private fun enabledBtnCreditUseInStore() {
		// Counterpart of the disabling in onUseInStoreClicked. It is called from the delayed
		// handler and after enrollment results.
		binding.btnCreditUseInStore.isEnabled = true
		binding.btnCreditUseInStore.isClickable = true
	}

	private fun validateIdentitySecurity(previousAction: String) {
		// Stored so FirstTouchFragment receives it and the field still holds it
		// when the flow returns.
		this.previousAction = previousAction
		// FirstTouchFragment receives this fragment and the action name. The action comes back
		// through the "validation_request_key" fragment result.
		ScreenManager.getInstance().showFragmentAnimation(
			FirstTouchFragment.newInstance(
				cardData = localCardModel,
				previousFragment = this,
				previousAction = this.previousAction
			), "FirstTouchFragment"
		)
	}

	private fun showLoading() {
		// Hides content and the error screen and starts the full-screen shimmer.
		binding.apply {
			svDetailCardErrorScreen.visibility = View.GONE
			svMedDetails.visibility = View.GONE
			svCardDetails.visibility = View.GONE
			btnCreditUseInStore.visibility = View.GONE
			
			shimmerLyDetailCard.visibility = View.VISIBLE
			shimmerLyDetailCard.showShimmer(true)
			shimmerLyDetailCard.startShimmer()
		}
	}

	private fun showLoadingCardMed() {
		// Swaps the wallet block for its shimmer until OnGetCardMed or its error state arrives.
		binding.apply {
			clEWallet.visibility = View.GONE
			shimmerEWallet.visibility = View.VISIBLE
			shimmerEWallet.showShimmer(true)
			shimmerEWallet.startShimmer()
		}
	}

    private fun hideLoading(targetTab: String) {
        // Does nothing while an "L10" card image is pending. The Glide callbacks in loadValues
        // call this again once the flag is cleared.
        if (!waitUploadCard) {
            // "Card" in any case selects the card section, and any other value selects the wallet
            // section.
            if (targetTab.equals("Card", true)) {
                binding.svCardDetails.visibility = View.VISIBLE
                binding.svMedDetails.visibility = View.GONE

            } else {
                binding.svCardDetails.visibility = View.GONE
                binding.svMedDetails.visibility = View.VISIBLE

                // Shows the last stored wallet balance until loadMed writes the new one.
                val balance = PropertiesManager.getInstance()
                    .readProperty(PropertiesManager.StoredProperty.Credit2MedBalance)
                binding.tvCreditMedEWalletBalance.text = balance

                // Only hidden here. Nothing in this method shows the link again for a later call.
                if (!transferEnabled) binding.tvCreditMedTransferToEWallet.visibility = View.GONE

                binding.btnCreditUseInStore.visibility = View.VISIBLE
                binding.tvMedNumber.visibility = View.VISIBLE
                // Fall back to the stored wallet number when none is known yet
                medNumber =
                    if (medNumber.isNullOrBlank()) AppContext.getInstance().medNumber else medNumber
                // A second fallback to the stored property. A null property becomes the text
                // "null" through toString.
                medNumber = if (medNumber.isNullOrBlank()) utils.readProperty("MedWalletNumber")
                    .toString() else medNumber
                binding.tvMedNumber.text = medNumber
                // The wallet number is encrypted before it goes to the transfer screen.
                binding.tvCreditMedTransferToEWallet.setOnClickListener {
                    ScreenManager.getInstance().showFragmentAnimation(
                        TransferFromPhysicalWalletFragment.newInstance(CreditUtilities.encrypt(medNumber)),
                        "TransferFromPhysicalWalletFragment"
                    )
                }

                binding.ivInfoEWalletMed.setOnClickListener {
                    val titleInfo = getLabelValueByKey("DETAIL_CARD_MED_MODAL_TITLE")
                        .ifEmpty { getString(R.string.text_electronic_wallet_title2) }
                    val helperMessage = getLabelValueByKey("DETAIL_CARD_WALLET_HELPER_INFO")
                        .ifEmpty { getString(R.string.credit_eWallet_more_info) }
                    BottomSheetInformativeFragment.newInstance(
                        description = helperMessage,
                        title = titleInfo
                    ).show(
                        AppContext.getInstance().currentActivity.supportFragmentManager,
                        "BottomSheetCardOptionsFragment"
                    )
                }

            }
            // The shimmer stops only when the hold above is not active.
            binding.shimmerLyDetailCard.stopShimmer()
            binding.shimmerLyDetailCard.visibility = View.GONE
        }
    }

    private fun hideLoadingCardMed() {
        // Restores the wallet block. showErrorCardMed hides it again right after calling this.
        binding.clEWallet.visibility = View.VISIBLE
        binding.shimmerEWallet.visibility = View.GONE
        binding.shimmerEWallet.hideShimmer()
    }

    /**
     * Strips "$" and "," and parses the rest. "$1,250.50" gives 1250.5, while null or unparsable
     * text gives 0.0 instead of throwing.
     */
    private fun stringToDouble(value: String?): Double {
        val finalValue = value?.replace("$", "")
        val parsedValue = finalValue?.replace(",", "")?.toDoubleOrNull()
        return parsedValue ?: 0.0
    }

    private fun copyClabe(dto: DataCardDetailsDTO, context: DetailCardFragment, view: View){
        // The copy is logged before the clipboard is written.
        DetailCardAnalytics.logCopyClabeTag(
            dto.productType.toString(),
            dto.shortCardNumber.toString(),
            dto.cardBlockingCategory.toString(),
            dto.isVirtual == true
        )

        // The service lookup can return null, and the safe call then skips the copy.
        val clipboard: ClipboardManager? = ContextCompat.getSystemService(context.requireContext(), ClipboardManager::class.java)
        val clip = ClipData.newPlainText("clabe", dto.clabe)
        clipboard?.setPrimaryClip(clip)
    }

    private fun showExpiredCardInfo(context: DetailCardFragment, dto: DataCardDetailsDTO, view: View) {
        // Each part uses its remote label when present, otherwise the bundled string.
        val title = context.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TITLE")
            .ifEmpty { context.getString(R.string.title_card_expired_dialog) }

        var textMessage1 = context.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TEXT_1")
            .ifEmpty { context.getString(R.string.credit_card_expired_more_info_text1) }

        // Show the brand that matches the card's product type
        textMessage1 = textMessage1.replace("Oakmart",
            if (dto.productType.toString().startsWith("l",true)) "Pinemart" else "Oakmart")

        val textMessage2 = context.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TEXT_2")
            .ifEmpty { context.getString(R.string.credit_card_expired_more_info_text2) }
        val textMessage3 = context.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TEXT_3")
            .ifEmpty { context.getString(R.string.credit_card_expired_more_info_text3) }
        // Parts are separated by double <br/> breaks for the HTML rendering of the sheet.
        val message = textMessage1 + "<br/><br/>" + textMessage2 + "<br/><br/>" + textMessage3

        BottomSheetInformativeFragment.newInstance(description = message, title = title).show(
            AppContext.getInstance().currentActivity.supportFragmentManager,
            "BottomSheetCardOptionsFragment"
        )
    }

    private fun openFlexPayments(
        context: DetailCardFragment,
        dto: DataCardDetailsDTO,
        view: View
    ) {
        // Enrolled cards open the calculator with the model captured by the listener. Others
        // validate with "flexPaymentsCalculator", and that branch of handleAfterFirstTouch uses
        // localCardModel instead.
        if (context.localCardModel.enrolled == true) {
            DetailCardAnalytics.logGenerateFlexPayments()
            ScreenManager.getInstance().showFragmentAnimation(
                FlexPaymentsCalculatorFragment.newInstance(dto),
                "FlexPaymentsCalculatorFragment"
            )
        } else {
            context.validateIdentitySecurity("flexPaymentsCalculator")
        }
    }

    private fun showLockedCardModal(
        context: DetailCardFragment,
        dto: DataCardDetailsDTO,
        view: View
    ) {
        // Delegates to showModalCardLocked on the given fragment.
        context.showModalCardLocked(dto)
    }

    /**
     * Same behaviour as copyClabe. It is attached to the category-9 copy button.
     */
    private fun copyClabeAgain(dto: DataCardDetailsDTO, context: DetailCardFragment, view: View) {
        DetailCardAnalytics.logCopyClabeTag(
            dto.productType.toString(),
            dto.shortCardNumber.toString(),
            dto.cardBlockingCategory.toString(),
            dto.isVirtual == true
        )

        val clipboard: ClipboardManager? = ContextCompat.getSystemService(context.requireContext(), ClipboardManager::class.java)
        val clip = ClipData.newPlainText("clabe", dto.clabe)
        clipboard?.setPrimaryClip(clip)
    }

    private fun openFlexPaymentsAgain(
        context: DetailCardFragment,
        dto: DataCardDetailsDTO,
        view: View
    ) {
        // Same behaviour as openFlexPayments, used by the category "3" branch of loadValues.
        if (context.localCardModel.enrolled == true) {
            DetailCardAnalytics.logGenerateFlexPayments()
            ScreenManager.getInstance().showFragmentAnimation(
                FlexPaymentsCalculatorFragment.newInstance(dto),
                "FlexPaymentsCalculatorFragment"
            )
        } else {
            context.validateIdentitySecurity("flexPaymentsCalculator")
        }
    }

    private fun showMoraAlert(dto: DataCardDetailsDTO, context: DetailCardFragment, view: View) {
        val mora = context.getLabelValueByKey("DETAIL_CARD_MODAL_MORA_HEADER")
            .ifEmpty { context.getString(R.string.text_modal_card_mora_header) }
        val title = context.getLabelValueByKey("DETAIL_CARD_MODAL_MORA_TITLE")
            .ifEmpty { context.getString(R.string.text_modal_card_mora_title) }
        val subtitle = context.getLabelValueByKey("DETAIL_CARD_MODAL_MORA_SUBTITLE")
            .ifEmpty { context.getString(R.string.text_modal_card_mora_subtitle) }
        val description = context.getLabelValueByKey("DETAIL_CARD_MODAL_MORA_DESCRIPTION")
            .ifEmpty { context.getString(R.string.text_modal_card_mora_description) }
        val button = context.getLabelValueByKey("DETAIL_CARD_MODAL_MORA_BUTTON")
            .ifEmpty { context.getString(R.string.text_modal_card_mora_button) }

        // Five labels, each with its bundled fallback, are packed into the data object for the
        // mora sheet.
        val cardMora = CardMoraModalData(
            header = mora,
            title = title,
            subtitle = subtitle,
            description = description,
            button = button
        )

        // The sheet receives both the texts and the card DTO.
        CardMoraAlertBottomSheetFragment.newInstance(cardMora, dto).show(
            AppContext.getInstance().currentActivity.supportFragmentManager,
            "AntiFraudInfoBottomSheetFragment"
        )
    }

    private fun initJustMeButton() {
        // Only the argument product type "L10" shows Just Me. All others hide the card view.
        if (productType == "L10") {
            // Unlike switchesOn, a missing FUNCTIONALITY_PERSONALIZE switch counts as off here.
            val localSwitch = switchesList.find { swtch -> swtch.key == "FUNCTIONALITY_PERSONALIZE" }
            val enabled = localSwitch?.enabled ?: false
            binding.cvJustMe.visibility = if (enabled) View.VISIBLE else View.GONE
            binding.tvJustMe.text = getLabelValueByKey("DETAIL_CARD_PERSONALIZE_BTN_PERSONALIZE")
                .ifEmpty { getString(R.string.just_me_custom_your_card) }

            // Attaches the tooltip to the Just Me card when the helper exists.
            composableToolTipNewFunction?.set(
                binding.cvJustMe,
                getLabelValueByKey("LANDING_TOOLTIP_FEATURE_TITLE")
                    .ifEmpty { getString(R.string.popop_hide_cards_text_title) },
                getLabelValueByKey("DETAIL_CARD_PERSONALIZE_TOOLTIP")
                    .ifEmpty { getString(R.string.just_me_tool_tip_text) },
                "justMe"
            )
        } else {
            binding.cvJustMe.visibility = View.GONE
        }
    }

    private fun showCardExpired(dto: DataCardDetailsDTO) {

        // Lays out the expired state for cards in the else branch of loadValues. The else branch
        // then adjusts several of these views again after this returns.
        binding.cvDetailCardBlockedCat1.visibility = View.GONE
        binding.cvDetailCardBlockedCat2.visibility = View.GONE
        binding.cvDetailCardBlockedCat4.visibility = View.GONE

        binding.lyCardDetails.visibility = View.VISIBLE

        binding.ivDetailCardStatusIcon.visibility = View.GONE
        // The expired row replaces the status icon, which is hidden while the expired drawable is
        // still loaded into it.
        binding.llDetailCardStatusExpired.visibility = View.VISIBLE
        Glide
            .with(binding.ivDetailCardStatusIcon.context)
            .load(R.drawable.ic_tarjeta_vencida)
            .into(binding.ivDetailCardStatusIcon)

        binding.ivDetailCardStatusIconInfo.visibility = View.VISIBLE
        // The dialog's onFinally passes this fragment to Toolbox.dismissFragment.
        binding.ivDetailCardStatusIconInfo.setOnClickListener {
            InformativeDialog.instance(
                AppContext.getInstance().context.getString(R.string.detail_card_expired_dialog_title),
                AppContext.getInstance().context.getString(R.string.detail_card_expired_dialog_text),
                AppContext.getInstance().context.getString(R.string.detail_card_expired_dialog_button),
                onFinally = {
                    Toolbox.dismissFragment(this)
                }).show(parentFragmentManager, "")
        }

        //Show/Hide Functionalities
        binding.switchCreditDetailCard.visibility =
            if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.TurnCardOnOff.bin)) View.VISIBLE else View.INVISIBLE
        // The switch may be visible but cannot be used for an expired card.
        binding.switchCreditDetailCard.isEnabled = false

        binding.tvSuggestionStatusCard.visibility = binding.switchCreditDetailCard.visibility

        binding.btnCreditUseInStore.visibility = View.GONE
        binding.clFlexPayments.visibility = View.GONE
        // The wallet balance is requested when the CardMed bin option is on; otherwise the wallet
        // block is hidden.
        if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.CardMed.bin)) {
            detailCardViewModel.executeAction(
                DetailCardContract.DetailCardActions.GetCardMed(
                    cardId
                )
            )
        } else {
            binding.clEWallet.visibility = View.GONE
        }

        binding.clPif.visibility =
            if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.Pif.bin) && switchesOn(
                    "FUNCTIONALITY_MINI_PIF"
                )
            ) View.VISIBLE else View.GONE
        // Same PIF status handling as in loadValues, read from the dto argument.
        DetailCardAnalytics.logPifTag(
            dto.insurancePif?.status.toString(),
            dto.productType.toString(),
            dto.shortCardNumber.toString()
        )
        when (dto.insurancePif?.status) {
            "1" -> {
                binding.tvPifName.text = dto.insurancePif?.insurancePifName
                binding.tvPifStatus.text = AppContext.getInstance().context.getString(
                    R.string.credit_status_dot
                ) + " " + getLabelValueByKey("DETAIL_CARD_PIF_ACTIVE")
                    .ifEmpty {
                        AppContext.getInstance().context.getString(R.string.credit_status_active)
                    }
                binding.tvPifStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.green_zaltavan2
                    )
                )
                binding.tvItemCreditCardNumber.text =
                    getLabelValueByKey(
                        if (dto.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE" else "DETAIL_CARD_PIF_STATUS_1_TEXT"
                    ).ifEmpty {
                        if (dto.productType.toString() == "k03") getString(R.string.text_pif_benefits_mini_payments) else AppContext.getInstance().context.getString(
                            R.string.text_pif_benefits
                        )
                    }
            }
            "2", "3" -> {
                binding.tvPifName.text = dto.insurancePif?.insurancePifName
                binding.tvPifStatus.text = AppContext.getInstance().context.getString(
                    R.string.credit_status_dot
                ) + " " + getLabelValueByKey("DETAIL_CARD_PIF_CANCELED")
                    .ifEmpty {
                        AppContext.getInstance().context.getString(R.string.credit_status_cancelled)
                    }
                binding.tvPifStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.red_zaltavan
                    )
                )
                binding.tvItemCreditCardNumber.text =
                    getLabelValueByKey(
                        if (dto.productType.toString() == "k03") "DETAIL_CARD_BENEFITS_MINIPAYMENTS_SUBTITLE" else "DETAIL_CARD_PIF_STATUS_2_TEXT"
                    ).ifEmpty {
                        if (dto.productType.toString() == "k03") getString(R.string.text_pif_how_to_hire_mini_payments) else AppContext.getInstance().context.getString(
                            R.string.text_pif_how_to_hire
                        )
                    }
            }
            else -> binding.clPif.visibility = View.GONE
        }

        binding.tvCardActualBalance.text = HtmlCompat.fromHtml(
            "<b>${dto.currentBalance}</b>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.tvCardAvailableCreditBalance.text = "${
            getLabelValueByKey("DETAIL_CARD_CREDIT_AVAILABLE_TITLE").ifEmpty { "Crédito Disponible:" }
        } ${dto.creditAvailable}"
        binding.tvCardPaymentDateLimit.text = HtmlCompat.fromHtml(
            "<b>${
                getLabelValueByKey("DETAIL_CARD_PAYDATE_LIMITE_TITLE").ifEmpty { "Fecha límite de pago:   " }
            } ${
                if (dto.paperlessStatus == "2")
                    getLabelValueByKey("DETAIL_CARD_MORA_DATE").ifEmpty { "Pago inmediato" }
                else
                    dto.limitPaymentDate
            }" + "</b>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val doubleMin = dto.miniumPlusNoInterestPayment.toString()
            .replace("$", "")
            .replace(",", "")
            .toDouble()
        binding.tvCardMinPaymentBalance.text =
            if (!dto.productType.equals("k03", true))
                "Pago mínimo: ${dto.minimumPayment}"
            else
                "Pago quincenal: ${Toolbox.formatToCurrency(doubleMin / 2)}"
        if (dto.productType.equals("k03", true)) {
            binding.tvCardMonthlyPaymentBalance.text =
                "Pago mensual: ${Toolbox.formatToCurrency(doubleMin)}"
            binding.tvCardMonthlyPaymentBalance.visibility = View.VISIBLE
        }
        binding.tvCardNoInterestPaymentBalance.text =
            if (!dto.productType.equals("k03", true))
                "Pago para no generar intereses: ${dto.noInterestPayment}"
            else
                "Pago para liquidar: ${dto.currentBalance}"

        binding.btnCreditPayCard.visibility =
            if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.PayCard.bin)) View.VISIBLE else View.GONE
        binding.btnCreditPayCard.text =
            if (!dto.productType.equals("k03", true)) "Pagar tarjeta" else "Pagar crédito"
    }

    private fun showCardExpiredDialog(
        cardAdvanceFragment: DetailCardFragment,
        dataCardDetailsDTO: DataCardDetailsDTO,
        view: View
    ) {
        var expiredTitle = cardAdvanceFragment.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TITLE")
        if (expiredTitle.isEmpty()) {
            expiredTitle = cardAdvanceFragment.getString(R.string.title_card_expired_dialog)
        }

        var expiredText1 = cardAdvanceFragment.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TEXT_1")
        if (expiredText1.isEmpty()) {
            expiredText1 =
                cardAdvanceFragment.getString(R.string.credit_card_expired_more_info_text1)
        }

        // The brand name in the text depends on the card's product type
        expiredText1 = expiredText1.replace(
            "Brightmart",
            if (dataCardDetailsDTO.productType.toString().startsWith("l", ignoreCase = true)
            ) "Harborhouse"
            else "Brightmart"
        )

        var expiredText2 = cardAdvanceFragment.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TEXT_2")
        if (expiredText2.isEmpty()) {
            expiredText2 =
                cardAdvanceFragment.getString(R.string.credit_card_expired_more_info_text2)
        }

        var expiredText3 = cardAdvanceFragment.getLabelValueByKey("DETAIL_CARD_LOCK_CAT_2A_TEXT_3")
        if (expiredText3.isEmpty()) {
            expiredText3 =
                cardAdvanceFragment.getString(R.string.credit_card_expired_more_info_text3)
        }

        BottomSheetInformativeFragment.newInstance(
            title = expiredTitle,
            description = expiredText1 + "<br/><br/>" + expiredText2 + "<br/><br/>" + expiredText3
        ).show(
            AppContext.getInstance().currentActivity.supportFragmentManager,
            TAG_MODALS
        )
    }

    fun showTooltip(hasShowTooltip: Boolean) {
        // true shows the nine overlay panes, the triangle and the text box and hides the header
        // image. false does the opposite, so the two states never overlap.
        if (hasShowTooltip) {
            binding.apply {
                toolTipOverlay1.visibility = View.VISIBLE
                toolTipOverlay2.visibility = View.VISIBLE
                toolTipOverlay3.visibility = View.VISIBLE
                toolTipOverlay4.visibility = View.VISIBLE
                toolTipOverlay5.visibility = View.VISIBLE
                toolTipOverlay6.visibility = View.VISIBLE
                toolTipOverlay7.visibility = View.VISIBLE
                toolTipOverlay8.visibility = View.VISIBLE
                toolTipOverlay9.visibility = View.VISIBLE
                ivCreditHeaderDetailCard.visibility = View.GONE
                ivTooltipTriangle.visibility = View.VISIBLE
                clBackgroundTooltipBox.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                toolTipOverlay1.visibility = View.GONE
                toolTipOverlay2.visibility = View.GONE
                toolTipOverlay3.visibility = View.GONE
                toolTipOverlay4.visibility = View.GONE
                toolTipOverlay5.visibility = View.GONE
                toolTipOverlay6.visibility = View.GONE
                toolTipOverlay7.visibility = View.GONE
                toolTipOverlay8.visibility = View.GONE
                ivTooltipTriangle.visibility = View.GONE
                toolTipOverlay9.visibility = View.GONE
                clBackgroundTooltipBox.visibility = View.GONE
                ivCreditHeaderDetailCard.visibility = View.VISIBLE
            }
        }
    }

    private fun showModalCardLocked(dataCardDetailsDTO: DataCardDetailsDTO): Unit {
        // Four phone labels, each falling back to a bundled string, are read before choosing one.
        var cardBlockingLivepoolCat5 =
            getLabelValueByKey("DETAIL_CARD_BLOCK_5_CCL_NUMBER_LIV")
        if (cardBlockingLivepoolCat5.isEmpty()) {
            cardBlockingLivepoolCat5 =
                getString(R.string.cat5_ccl_liverpool)
        }

        var cardBlockingLivepoolCat6 =
            getLabelValueByKey("DETAIL_CARD_BLOCK_6_CCL_NUMBER_LIV")
        if (cardBlockingLivepoolCat6.isEmpty()) {
            cardBlockingLivepoolCat6 =
                getString(R.string.cat6_ccl_liverpool)
        }

        var cardBlockingZaltavanCat5 =
            getLabelValueByKey("DETAIL_CARD_BLOCK_5_CCL_NUMBER_SBB")
        if (cardBlockingZaltavanCat5.isEmpty()) {
            cardBlockingZaltavanCat5 =
                getString(R.string.cat5_ccl_sbb)
        }

        var cardBlockingZaltavanCat6 =
            getLabelValueByKey("DETAIL_CARD_BLOCK_6_CCL_NUMBER_SBB")
        if (cardBlockingZaltavanCat6.isEmpty()) {
            cardBlockingZaltavanCat6 =
                getString(R.string.cat6_ccl_sbb)
        }

        // A "k" prefix picks the _SBB numbers and any other prefix the _LIV numbers; category "5"
        // or "6" then picks the number. Example: productType "K01" with category "6" gives the SBB
        // category-6 number, and any other category gives "".
        val cardBlockingText =
            if (dataCardDetailsDTO.productType.toString()
                    .startsWith("k", ignoreCase = true)
            ) {
                if (dataCardDetailsDTO.cardBlockingCategory == "5") {
                    cardBlockingZaltavanCat5
                } else if (dataCardDetailsDTO.cardBlockingCategory == "6") {
                    cardBlockingZaltavanCat6
                } else {
                    ""
                }
            } else {
                if (dataCardDetailsDTO.cardBlockingCategory == "5") {
                    cardBlockingLivepoolCat5
                } else if (dataCardDetailsDTO.cardBlockingCategory == "6") {
                    cardBlockingLivepoolCat6
                } else {
                    ""
                }
            }

        var expiredTitle: String =
            getLabelValueByKey("DETAIL_CARD_LOCK_CAT_1_TITLE")

        if (expiredTitle.isEmpty()) {
            expiredTitle =
                getString(R.string.title_card_blocked_dialog)
        }

        var expiredText1: String
        if (dataCardDetailsDTO.productType.toString()
                .startsWith("k", ignoreCase = true)
        ) {
            // For "k" product types the first text comes from the category-5 label, and for others
            // from the category-1 label.
            expiredText1 = getLabelValueByKey("DETAIL_CARD_LOCK_CAT_5_TEXT_1")
            if (expiredText1.isEmpty()) {
                expiredText1 =
                    getString(R.string.lock_cat_5_text_1)
            }
        } else {
            expiredText1 = getLabelValueByKey("DETAIL_CARD_LOCK_CAT_1_TEXT_2")
            if (expiredText1.isEmpty()) {
                expiredText1 =
                    getString(R.string.credit_card_blocked_more_info2_cat_5_text_1)
            }
        }

        var expiredText2: String
        if (dataCardDetailsDTO.productType.toString()
                .startsWith("k", ignoreCase = true)
        ) {
            // "{0}" is replaced before the empty check, so an empty label stays empty and falls
            // back to the bundled format string with the number as its argument.
            expiredText2 = getLabelValueByKey("DETAIL_CARD_LOCK_CAT_5_TEXT_2").replace(
                "{0}",
                cardBlockingText
            )
            if (expiredText2.isEmpty()) {
                expiredText2 =
                    getString(
                        R.string.credit_card_blocked_more_info2_cat_5_text_2,
                        cardBlockingText
                    )
            }
        } else {
            expiredText2 = getLabelValueByKey("DETAIL_CARD_LOCK_CAT_1_TEXT_3").replace(
                "{0}",
                cardBlockingText
            )
            if (expiredText2.isEmpty()) {
                expiredText2 =
                    getString(
                        R.string.lock_cat_5_text_2,
                        cardBlockingText
                    )
            }
        }
        // The two texts are separated by a double line break.
        val description = "$expiredText1<br /><br />$expiredText2"

        BottomSheetInformativeFragment.newInstance(
            title = expiredTitle,
            description = description
        ).show(
            AppContext.getInstance().currentActivity.supportFragmentManager,
            TAG_MODALS
        )
    }

    private fun onOpportunitiesSelected(
        opportunitiesData: OpportunitiesCampaignData,
        isDetail: Boolean
    ) {
        // true means the user opened the item. Enrolled cards go straight to its flow, and the
        // others validate with the opportunity key as the returning action.
        if (isDetail) {
            when (opportunitiesData.key) {
                // Flex payments opens the flex payments flow.
                FLEX_PAYMENTS_OPPORTUNITY -> {
                    if (localCardModel.enrolled == true) {
                        navigatesToFlexPayment()
                    } else {
                        validateIdentitySecurity(FLEX_PAYMENTS_OPPORTUNITY)
                    }
                }
                INCREASE_CREDIT_LINE_OPP -> {
                    if (localCardModel.enrolled == true) {
                        navigatesToIncreaseCreditLine()
                    } else {
                        validateIdentitySecurity(INCREASE_CREDIT_LINE_OPP)
                    }
                }

                CASH_OPPORTUNITY -> {
                    if (localCardModel.enrolled == true) {
                        // Enrolled cards reach loans only when the SR block is not active.
                        if (!isSRBlocked) {
                            navigatesCasToLoans()
                        }
                    } else {
                        validateIdentitySecurity(CASH_OPPORTUNITY)
                    }
                }

                ACTIVE_CAMPAIGN_BY_BIN, ACTIVE_CAMPAIGN_BY_BD, ACTIVE_CAMPAIGN -> {
                    // The campaign screen gets the promotion labels loaded in loadValues and an
                    // empty callback.
                    ScreenManager.getInstance().showFragmentAnimation(
                        CampaignCardDetailFragment.newInstance(
                            opportunitiesData.campaign,
                            opportunitiesData.text,
                            opportunitiesData.terms,
                            opportunitiesData.imgCampaignDetail,
                            localCardModel.encryptedCardNumber.orEmpty(),
                            detailCardPromotionsTermsConditions,
                            detailCardPromotionsTitleButton,
                            detailCardPromotionsAlertSuccess,
                            detailCardPromotionsAlertError,
                            urlWebview = opportunitiesData.urlWebview
                        ) { },
                        "CampaignCardDetailFragment"
                    )
                }
            }
            // Checked after the key switch, so a key containing "STRATEGY" opens the
            // deferred-payment membership screen with the card id and the opportunity id.
            if (opportunitiesData.key.contains(STRATEGY, ignoreCase = false)) {
                if (localCardModel.enrolled == true) {
                    ScreenManager.getInstance().showFragmentAnimation(
                        SeoDeferredPaymentsMembershipFragment
                            .newInstance(
                                localCardModel.id.toString(),
                                opportunitiesData.id.toString()
                            ),
                        TAG_DEFERREDPAYMENTS
                    )
                } else {
                    validateIdentitySecurity(DEFERRED_PAYMENTS_OPPORTUNITY)
                }
            }
        } else {
            // false means the user closed the item. The campaign is updated for the encrypted card
            // number, and an empty string is sent when that number is null.
            val updateCampaignData =
                viewModel.updateCampaign(
                    UpdateCampaign(
                        localCardModel.encryptedCardNumber ?: "",
                        INITIAL_CAMPAIGN_CARD,
                        CampaignUpdate(
                            opportunitiesData.campaign
                        )
                    )
                )

            // Each close observes the LiveData returned by this call. On success the item is
            // removed and a new adapter and layout manager are built from the shorter list.
            updateCampaignData.observe(viewLifecycleOwner) { result ->
                if (result is Result.Success) {
                    showAlertNotification(
                        AdvertisementView.Type.WARNING_LEFT,
                        detailCardPromotionsAlertError,
                        null
                    )

                    opportunitiesList.remove(opportunitiesData)

                    binding.opportunitiesSliderView
                        .setAdapter(
                            OpportunitiesSliderViewAdapter(
                                opportunitiesList,
                                functionalityPromotionCampingClose
                            ) { opportunitiesData, isDetail ->
                                onOpportunitiesSelected(
                                    opportunitiesData,
                                    isDetail
                                )
                            }
                        )
                    setLayoutManager()
                }
            }
        }
    }

    private fun setLayoutManager() {
        lateinit var layoutManager: CarouselLayoutManager

        // Two or more items use the hero strategy, with small items between 100 and 1000 pixels.
        // One item, or none, uses the full-screen strategy.
        if (opportunitiesList.size > 1) {
            val carouselStrategy = HeroCarouselStrategy().apply {
                setSmallItemSizeMin(100f)
                setSmallItemSizeMax(1000f)
            }
            layoutManager = CarouselLayoutManager(carouselStrategy)
        } else {
            layoutManager = CarouselLayoutManager(FullScreenCarouselStrategy())
        }

        layoutManager.carouselAlignment = CarouselLayoutManager.ALIGNMENT_START
        val snapHelper = CarouselSnapHelper()
        // SnapHelper.attachToRecyclerView throws IllegalStateException when an OnFlingListener is
        // already set. Clearing it first lets this method run again for each rebuilt adapter.
        binding.opportunitiesSliderView.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.opportunitiesSliderView)
        binding.opportunitiesSliderView.layoutManager = layoutManager
    }

    private fun navigatesToCashAdvance() {
        // Only requests the data. The caller must set goToCashAdvance, because loadCashAdvance
        // ignores results otherwise.
        detailCardViewModel.executeAction(
            DetailCardContract.DetailCardActions.GetCashDispose(
                localCardModel.id.toString()
            )
        )
    }

    private fun loadMed(dto: DataMedDTO) {
        // A null property becomes "". The check below also accepts the text "null", which other
        // reads of this property can produce through toString.
        medNumber = utils.readProperty("MedWalletNumber") ?: ""

        binding.tvMedNumber.text =
            if (medNumber.isNullOrEmpty() || medNumber == "null") {
                // When no number is stored, the decrypted DTO card number is shown. medNumber
                // itself stays empty.
                CreditUtilities.decrypt(dto.cardNumber.toString())
            } else {
                medNumber
            }

        // The balance is written so hideLoading and onResume can show it later. balanceToDate must
        // not be null because of the !!.
        PropertiesManager.getInstance()
            .writeProperty(PropertiesManager.StoredProperty.Credit2MedBalance, dto.balanceToDate!!)

        binding.tvCreditMedEWalletBalance.text = dto.balanceToDate.toString()
    }

    /**
     * A null flag counts as false.
     */
    private fun switchWalletCheckoutActive(): Boolean = BooleanUtils.isTrue(FirebaseManager.getInstance().isWalletCheckoutActive)

    private fun loadCardMed(localCardMedModel: CardMedDataDTO) {
        // Stored for the "cardTransfer" action of handleAfterFirstTouch.
        this.localCardMedModel = localCardMedModel

        binding.tvCreditCardEWalletBalance.text = localCardMedModel.balanceToDate

        // The transfer link needs the wallet-checkout flag and a wallet that allows transfers.
        // "L10" cards instead show the cashback title and never the link.
        if (switchWalletCheckoutActive()) {
            if (localCardMedModel.isTransferAllowed) { // si se activó el switch, validar si es cashBack
                if (localCardModel.productType.toString() == "L10") {
                    binding.tvEWallet.text = getLabelValueByKey("DETAIL_CARD_CASHBACK_TITLE").ifEmpty { getString(R.string.just_me_cashBack_title) }
                    binding.tvCreditCardTransferToEWallet.visibility = View.GONE
                } else {
                    // Visibility follows the TransferWallet bin option. Taps open the transfer
                    // screen for enrolled cards and start validation with "cardTransfer" for the
                    // others.
                    binding.tvCreditCardTransferToEWallet.visibility =
                        if (binsFunctionalityOn(CreditUtilities.BinsByFunctionalities.TransferWallet.bin)) View.VISIBLE else View.GONE

                    binding.tvCreditCardTransferToEWallet.setOnClickListener {
                        if (localCardModel.enrolled == true) {
                            DetailCardAnalytics.logCardTransferToWalletTag()

                            ScreenManager.getInstance()
                                .showFragmentAnimation(
                                    TransferToDigitalWalletFragment.newInstance(localCardModel, localCardMedModel), "TransferToDigitalWalletFragment", true,
                                    null
                                )
                        } else {
                            validateIdentitySecurity("cardTransfer")
                        }
                    }
                }
            } else {
                binding.tvCreditCardTransferToEWallet.visibility = View.GONE
            }
        } else {
            binding.tvCreditCardTransferToEWallet.visibility = View.GONE
        }
    }

    private fun showErrorCardMed() {
        // Hides the shimmer and the wallet block together, so the card screen shows no balance
        // row.
        hideLoadingCardMed()
        binding.clEWallet.visibility = View.GONE
    }

    private fun showErrorMed(s: String) {
        Log.e("DetailCardFragment", "showErrorMed: $s")
        // The wallet section stays visible with the number and a red "--.--" in place of the
        // balance.
        binding.svCardDetails.visibility = View.GONE
        binding.svMedDetails.visibility = View.VISIBLE

        binding.tvMedNumber.visibility = View.VISIBLE
        binding.tvMedNumber.text = medNumber
        binding.tvCreditMedEWalletBalance.text = "--.--"
        binding.tvCreditMedEWalletBalance.setTextColor(AppContext.getInstance().context.getColor(R.color.red))
    }

    private fun onErrorTurnOnOffCard() {
        // Goes through hideLoading("Card"), which does nothing while waitUploadCard is set.
        hideLoading("Card")
        AppContext.getInstance().currentActivity.showErrorAlertNotification("No fue posible actualizar el estado de tu tarjeta, por favor inténtalo más tarde.")
    }

    private fun onSuccessTurOnOffCard(s: String?) {
        // Cached summary and details are removed, so the reload at the end of this method does not
        // show the old status.
        cacheManager.removeCardsSummary()
        cacheManager.removeCardDetails(cardId)
        // "02" shows the card as off and "03" as on. Other values only trigger the reload.
        if (s == "02") {
            DetailCardAnalytics.logCardDetailTurnOnOffResultTag(
                false, localCardModel.productType.toString(), localCardModel.holderType.toString(), localCardModel.shortCardNumber.toString()
            )

            AppContext.getInstance()
                .currentActivity
                .showDoneAlertNotification(AppContext.getInstance().context.getString(R.string.alert_notif_card_off))

            cacheManager.removeCardDetails(cardId)

            with(binding) {
                switchCreditDetailCard.isChecked = false
                tvSuggestionStatusCard.text = getLabelValueByKey("DETAIL_CARD_SWITCH_MESSAGE_OFF").ifEmpty { "Desliza para encender" }
                switchCreditDetailCard.text = getLabelValueByKey("DETAIL_CARD_SWITCH_TITLE_OFF").ifEmpty { "Tarjeta apagada" }
                ivDetailCardStatusIcon.visibility = View.VISIBLE
                Glide.with(ivDetailCardStatusIcon.context).load(R.drawable.ic_tarjeta_apagada).into(ivDetailCardStatusIcon)
            }
        } else if (s == "03") {
            DetailCardAnalytics.logCardDetailTurnOnOffResultTag(
                true, localCardModel.productType.toString(), localCardModel.holderType.toString(), localCardModel.shortCardNumber.toString()
            )

            AppContext.getInstance().currentActivity.showDoneAlertNotification(AppContext.getInstance().context.getString(R.string.alert_notif_card_on))

            cacheManager.removeCardDetails(cardId)

            with(binding) {
                switchCreditDetailCard.isChecked = true
                tvSuggestionStatusCard.text = getLabelValueByKey("DETAIL_CARD_SWITCH_MESSAGE_ON").ifEmpty { "Desliza para apagar" }
                switchCreditDetailCard.text = getLabelValueByKey("DETAIL_CARD_SWITCH_TITLE_ON").ifEmpty { "Tarjeta encendida" }
                ivDetailCardStatusIcon.visibility = View.GONE
            }
        }

        // The reload runs loadValues again, which re-applies the category branches to the new
        // status.
        detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardDetails(cardId))
    }

    private fun navigatesToIncreaseCreditLine() {
        // The card is converted and passed as a one-item list.
        ScreenManager.getInstance()
            .showFragmentAnimation(
                IncreaseLineFragment.newInstance(mutableListOf(localCardModel.toCardsListDTO())),
                "IncreaseLineFragment"
            )
    }

    private fun navigatesToFlexPayment() {
        ScreenManager.getInstance()
            .showFragmentAnimation(
                FlexPaymentsFragment.newInstance(mutableListOf(localCardModel.toCardsListDTO())),
                "FlexPaymentsFragment", true, null
            )
    }

    private fun enrollmentError(s: String) {
        hideProgressDialog()

        var message = s

        // Only the code "3009" gets the antifraud label. Any other message is shown as received.
        if (s == "3009") {
            message = getLabelValueByKey("DETAIL_CARD_ANTIFRAUD_ALERT_ERROR")
                .ifEmpty { CreditUtilities.securelyGetString(R.string.antifraud_alert_error) }
        }
        showErrorAlertNotification(message)
    }

    private fun continueAfterEnroll(s: String?) {
        // For a wallet, the barcode sheet opens only when a stored wallet is found and no home
        // bottom sheet is marked open. The flag is set first so a second call does not open
        // another.
        if (s == "med") {
            getMedFromSecureStorage()?.let {
                if (!AppContext.getInstance().isHomeBottomSheetExpanded) {
                    AppContext.getInstance().setHomeBottomSheetExpanded(true)
                    BottomSheetExpandableFragment
                        .newInstance("Usar tarjeta en tienda", it)
                        .show(
                            AppContext.getInstance().currentActivity.supportFragmentManager,
                            "BottomSheetExpandableFragment"
                        )
                }
            }
                ?: run {
                showErrorAlertNotification("Ocurrió un error, intentalo nuevamente en unos minutos.")
            }
        } else if (s == "card") {
            // A card enrollment continues with the "codeBar" branch.
            previousAction = "codeBar"
            handleAfterFirstTouch(previousAction)
        }
    }

    /**
     * Called when the labels are successfully returned from the backend
     */
    private fun labelsSuccess(labelsList: List<LabelCredit2DTO>) {
        // Stored first, because every getLabelValueByKey call below and later reads this list.
        localLabelsList = labelsList

        // The header image URL is written to the stored properties and read back for the three
        // header images. A missing value loads "" and shows the error drawable.
        PropertiesManager.getInstance().writeProperty(
            PropertiesManager.StoredProperty.Credit2DetailHeaderImage,
            getLabelValueByKey("DETAIL_CARD_HEADER_BANNER")
        )

        Glide.with(binding.ivCreditHeaderDetailSkeleton.context)
            .load(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Credit2DetailHeaderImage) ?: "")
            .placeholder(R.drawable.offline_pattern_background_credit_v2)
            .error(R.drawable.offline_pattern_background_credit_v2)
            .into(binding.ivCreditHeaderDetailSkeleton)

        Glide.with(binding.ivCreditHeaderDetailCard.context)
            .load(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Credit2DetailHeaderImage) ?: "")
            .placeholder(R.drawable.offline_pattern_background_credit_v2)
            .error(R.drawable.offline_pattern_background_credit_v2)
            .into(binding.ivCreditHeaderDetailCard)

        Glide.with(binding.ivCreditHeaderDetailMed.context)
            .load(PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Credit2DetailHeaderImage) ?: "")
            .placeholder(R.drawable.offline_pattern_background_credit_v2)
            .error(R.drawable.offline_pattern_background_credit_v2)
            .into(binding.ivCreditHeaderDetailMed)

        // Default text for the store button. loadValues later replaces it according to the
        // enrollment state.
        binding.btnCreditUseInStore.text = getLabelValueByKey("DETAIL_CARD_STORE_BUTTON_TITLE_TRUSTED").ifEmpty {
            AppContext.getInstance().context.getString(R.string.use_digital_wallet_at_store)
        }

        //Get the card or med data from the backend depending on what the user is trying to access
        if(cardType == med) {
            // Only now are details requested, so the first loadValues or loadMed already has the
            // labels.
            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetMed)
        }else {
            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardDetails(cardId))
        }
    }
    /**
     * Called when the error occurs trying to retrieve labels
     */
    //If labels service fails, still get card or med details and proceed
    private fun labelsError() {
        if(cardType == med) {
            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetMed)
        }else {
            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardDetails(cardId))
        }
    }

    /**
     * Called when the CAS validation is successful
     */
    private fun casValidationSuccess() {
        // A passed CAS check goes straight to the barcode step.
        previousAction = "codeBar"
        handleAfterFirstTouch(previousAction)
    }

    /**
     * Called when the CAS validation fails
     */
    private fun casValidationError(message: String) {
        Log.e("DetailCardFragment", "casValidationError statusCode: $message")
        //Auto enroll the card if the CAS call fails
        EnrollmentController().deleteLocalEnrolledCard(getCardFromSecureStorage()?.encryptedCardNumber, CreditUtilities.getProfileId())
        detailCardViewModel.executeAction(
            DetailCardContract.DetailCardActions.AutoEnrollCard(
                localCardModel = localCardModel,
                mEzioSingleton = mEzio,
                isEnrollV2 = switchesOn("FUNCTIONALITY_ENROLLMENT_V2")
            )
        )
    }

    /**
     * Returns the value of a label by the key.
     */
    private fun getLabelValueByKey(key: String): String {
        // The first label whose key matches exactly wins. A missing key or an empty value returns
        // "", which triggers each caller's fallback.
        return localLabelsList.find { label ->
            label.key == key
        }?.value ?: ""
    }

    /**
     * Uses the encrypted secured storage to check if the card is enrolled
     */
    private fun getCardFromSecureStorage(): EnrolledCardModel? {
        // Only stored cards whose non-empty profile id matches the user's, ignoring case, are
        // considered.
        val allCards= ShoppingAppApplication.ezioInstance.storageHandler.allCards
        val enrolledCardsList = ArrayList<EnrolledCardModel>()
        for (card in allCards) {
            if (!Strings.isNullOrEmpty(card.profileId) && card.profileId.equals(Utilities.getUserProfileId(), ignoreCase = true)) {
                enrolledCardsList.add(card)
            }
        }
        // A found card is returned directly. A missing card shows a progress dialog and starts
        // AutoEnrollCard, whose result arrives as OnEnrollCard, and null is returned.
        return if(checkCardIsEnrolled(enrolledCardsList)) {
            getCardEnrolled(enrolledCardsList)
        } else {
            //If the card is not found in secure storage, that means it is not enrolled
            //Show a loading and then auto enroll it
            showProgressDialog("")
            detailCardViewModel.executeAction(
                DetailCardContract.DetailCardActions.AutoEnrollCard(
                    localCardModel = localCardModel,
                    mEzioSingleton = mEzio,
                    isEnrollV2 = switchesOn("FUNCTIONALITY_ENROLLMENT_V2")
                )
            )
            //Returns null value when trying to auto enroll the card
            getCardEnrolled(enrolledCardsList)
        }
    }

    /**
     * Uses the encrypted secured storage to check if the med is enrolled
     */
    private fun getMedFromSecureStorage(): EnrolledCardModel? {
        // Same profile filter as for cards, but nothing is started when no wallet is found.
        val allCards= ShoppingAppApplication.ezioInstance.storageHandler.allCards
        val enrolledCardsList = ArrayList<EnrolledCardModel>()
        for (card in allCards) {

            if (!Strings.isNullOrEmpty(card.profileId) && card.profileId.equals(Utilities.getUserProfileId(), ignoreCase = true)) {
                enrolledCardsList.add(card)
            }
        }
        return if(checkMedIsEnrolled(enrolledCardsList)) {
            getMedEnrolled(enrolledCardsList)
        } else {
            null
        }
    }

    /**
     * If a card is found in secured storage, will return true
     * Must also check if is the med which could be enrolled
     * To avoid giving wrong result, and also that it is actually the med number
     */
    private fun checkMedIsEnrolled(enrolledCardList : MutableList<EnrolledCardModel>): Boolean {
        // Requires an entry whose cardId equals medNumber and whose cardType is "MED", both
        // ignoring case.
        var isEnrolled = false
        enrolledCardList.apply {
            for (card in this) {
                if (card.cardId != null && card.cardId.equals(medNumber, ignoreCase = true)) {
                    if (card.cardType != null && card.cardType.equals("MED", ignoreCase = true)) {
                        isEnrolled = true
                    }
                }
            }
        }
        return isEnrolled
    }

    /**
     * Returns the enrolled med
     */
    private fun getMedEnrolled(enrolledCardList : MutableList<EnrolledCardModel>): EnrolledCardModel? {
        // Returns the first "MED" entry in the filtered list, whatever its number.
        return enrolledCardList.find { card ->
            card.cardType.equals("MED", ignoreCase = true)
        }
    }

    /**
     * If a card is found in secured storage, will return true
     * Must also check if it IS NOT the med which could be enrolled
     * To avoid giving wrong result, and also that it is actually the same card
     */
    private fun checkCardIsEnrolled(enrolledCardList : MutableList<EnrolledCardModel>): Boolean {
        // An entry matches by card id or by encrypted card number, both ignoring case. Its
        // cardType must be present and not "MED".
        var isEnrolled = false
        enrolledCardList.apply {
            for (card in this) {
                if (card.cardId != null && (card.cardId.equals(localCardModel.id,
                        ignoreCase = true) || card.encryptedCardNumber.equals(localCardModel.encryptedCardNumber,
                        ignoreCase = true))) {
                    if (card.cardType != null && !card.cardType.equals("MED", ignoreCase = true)) {
                        isEnrolled = true
                    }
                }
            }
        }
        return isEnrolled
    }

    /**
     * Returns the enrolled card
     */
    private fun getCardEnrolled(enrolledCardList : MutableList<EnrolledCardModel>): EnrolledCardModel? {
        // Same predicate as checkCardIsEnrolled, returning the first match or null.
        return enrolledCardList.find { card ->
            card.cardId != null && (card.cardId.equals(localCardModel.id,
                ignoreCase = true) || card.encryptedCardNumber.equals(localCardModel.encryptedCardNumber,
                ignoreCase = true)) && card.cardType != null && !card.cardType.equals("MED", ignoreCase = true)
        }
    }

    private fun showErrorScreen(message: String) {
        Log.e("DetailCardFragment", "showErrorScreen: Called with message : $message")
        // Stops and hides the shimmer before the error screen is shown.
        binding.shimmerLyDetailCard.hideShimmer()
        binding.shimmerLyDetailCard.visibility = View.GONE
        binding.svCardDetails.visibility = View.GONE
        binding.svMedDetails.visibility = View.GONE
        binding.svDetailCardErrorScreen.visibility = View.VISIBLE

        // Reload repeats the request for the current mode. Its result flows through the same
        // observers as the first load.
        binding.btnErrorScreenReloadDetailCard.setOnClickListener {
            if(cardType == med) {
                detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetMed)
            }else {
                detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.GetCardDetails(cardId))
            }
        }

        binding.btnErrorScreenGoBack.setOnClickListener {
            goBack()
        }
    }

    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        // TabStacker keeps the current view as the saved state for this tab.
        return view
    }

    override fun onResume() {
        super.onResume()
        // Re-read from the arguments on each resume.
        cardType = requireArguments().getString("cardType")!!
        if(cardType == med) {
            // Wallet screens show the last stored balance on return.
            binding.tvCreditMedEWalletBalance.text = PropertiesManager.getInstance().readProperty(PropertiesManager.StoredProperty.Credit2MedBalance)
        }
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getString(R.string.text_detail_card_title),
            false
        )
        // The page name "CARD_DETAIL" is sent to the analytics library on every resume.
        LanvoTro.sendNewPageNamed("CARD_DETAIL")
    }

    override fun onPause() {
        super.onPause()
        // The tooltip is removed when the screen pauses.
        composableToolTipNewFunction?.remove()
        binding.shimmerLyDetailCard.stopShimmer()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.shimmerLyDetailCard.stopShimmer()
        // The interaction listener is dropped when the fragment is destroyed.
        interactionListener = null
    }

    override fun onDestroyView() {
        // Observers are removed before super.onDestroyView. The activity-scoped LiveData is then
        // cleared through setLiveDataNull, which lets loadObservers register again for the next
        // view.
        detailCardViewModel.detailCard.removeObservers(viewLifecycleOwner)
        viewModel.digitalCard.removeObservers(viewLifecycleOwner)
        detailCardViewModel.setLiveDataNull()
        super.onDestroyView()
    }

    /**
     * Returns whether the bin option with the given id is enabled for Android, true by default
     */
    private fun binsFunctionalityOn(optionId: Int): Boolean {
        // No bin list, no entry with this id, or a null android flag all return true. Only android
        // == false turns an option off. Example: an entry with id 25 and android false makes
        // binsFunctionalityOn(25) false.
        localCardModel.binsInternal?.apply {
            val bin = this.find { bin ->
                bin.id?.toInt() == optionId
            }
            return bin?.android ?: true
        }
        return true
    }

    /**
     * Returns the value of a switch by the key.
     */
    private fun switchesOn(key: String?): Boolean {
        // A missing key or a null enabled value returns true. Unlike the opportunity checks, the
        // application key is not compared here.
        return switchesList.find { switch ->
            switch.key == key
        }?.enabled ?: true
    }

    private fun checkCas(enrolledCard: EnrolledCardModel) {
        // The result comes back as OnValidateCas: success opens the barcode, and failure
        // re-enrolls.
        detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.CheckCas(enrolledCard, mEzio))
    }

    // Handles the card action that was requested before the first-touch flow.
    private fun handleAfterFirstTouch(
                action: String,
            ) {
        when (action) {
        "turnOnCard" -> {
            // Same confirmation sheet as the direct turn-on path in onCardSwitchClick.
            val dialogFragment =
                BottomSheetInformativeFragment
                    .newInstance(
                        title = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_ON")
                            .takeIf { it.isNotEmpty() }
                            ?: AppContext.getInstance().getContext().getString(R.string.text_turn_on_card),
                        description =getLabelValueByKey("DETAIL_CARD_TURN_ON_TITLE")
                            .takeIf { it.isNotEmpty() }
                            ?: AppContext.getInstance().getContext().getString(R.string.text_turn_on_card_description),
                        stringTextButton = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_ON")
                            .takeIf { it.isNotEmpty() }
                            ?: AppContext.getInstance().getContext().getString(R.string.text_turn_on_card),
                        function = {
                            DetailCardAnalytics.logCardDetailTurnOffTag(
                                isActive = true,
                                productType = localCardModel.productType.toString(),
                                holderType = localCardModel.holderType.toString(),
                                cardNumber = localCardModel.shortCardNumber.toString()
                            )
                            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.TurnOnCard(cardId))
                        },
                    )
            dialogFragment.show(
                AppContext.getInstance().currentActivity.supportFragmentManager,
                "BottomSheetCardOptionsFragment",
            )
        }
        "turnOffCard" -> {
            // Builds the same four-part text as the direct turn-off path, with takeIf replacing
            // ifEmpty.
            val titleText = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TITLE").takeIf { it.isNotEmpty() }
                ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card_text_title)
            val text1 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_ONE").takeIf { it.isNotEmpty() }
                ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card_text_text1)
            val text2 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_TWO").takeIf { it.isNotEmpty() }
                ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card_text_text2)
            val text3 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_THREE").takeIf { it.isNotEmpty() }
                ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card_text_text3)
            val text4 = getLabelValueByKey("DETAIL_CARD_TURN_OFF_TEXT_FOUR").takeIf { it.isNotEmpty() }
                ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card_text_text4)
            val subtitleTurnOff = "$titleText$text1<br></br><br></br> ● $text2<br></br><br></br> ● $text3<br></br><br></br> ● $text4"
            val dialogFragment =
                BottomSheetInformativeFragment
                    .newInstance(
                        title = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_OFF")
                            .takeIf { it.isNotEmpty() }
                            ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card),
                        description = subtitleTurnOff,
                        stringTextButton = getLabelValueByKey("DETAIL_CARD_SWITCH_MODAL_TITLE_OFF")
                            .takeIf { it.isNotEmpty() }
                            ?: AppContext.getInstance().getContext().getString(R.string.text_turn_off_card),
                        function = {
                            DetailCardAnalytics.logCardDetailTurnOffTag(
                                isActive = false,
                                productType = localCardModel.productType.toString(),
                                holderType = localCardModel.holderType.toString(),
                                cardNumber = localCardModel.shortCardNumber.toString()
                            )
                            detailCardViewModel.executeAction(DetailCardContract.DetailCardActions.TurnOffCard(cardId))
                        },
                    )
            dialogFragment.show(
                AppContext.getInstance().currentActivity.supportFragmentManager,
                "BottomSheetCardOptionsFragment",
            )
        }
        "movements" -> {
            // Logs first, then opens the movements screen.
            DetailCardAnalytics.logCardMovementsTag(
                productType = localCardModel.productType.toString(),
                cardType = localCardModel.holderType.toString(),
                shortNumber = localCardModel.shortCardNumber.toString()
            )
            ScreenManager
                .getInstance()
                .showFragmentAnimation(
                    CardMovementsFragment.newInstance(this@DetailCardFragment.localCardModel),
                    "CardMovementsFragment",
                    true,
                    null,
                )
        }
        "justMe" -> {
            // Personalisation opens 1 500 ms after this branch runs.
            Handler(
                Looper.myLooper() ?: Looper.getMainLooper(),
            ).postDelayed(
                {
                    navigatesToJustMe()
                },
                1500,
            )
        }
        "edoCuenta" -> {
            // Opens the account statement screen and logs the visit.
            ScreenManager
                .getInstance()
                .showFragmentAnimation(
                    EdoCuentaFragment.newInstance(localCardModel),
                    "EdoCuentaFragment",
                )
            DetailCardAnalytics.logEdoCuentaCardTag(
                productType = localCardModel.productType.toString(),
                cardType = localCardModel.holderType.toString(),
                shortNumber = localCardModel.shortCardNumber.toString(),
                type = "Consulta Estado de Cuenta",
            )
        }
        "digitalCard" -> {
            // A blocked SR state, or a missing id or card number, ends here. An associated digital
            // card opens its activity, and otherwise a new one is generated.
            hideProgressDialog()
            if (!isSRBlocked) {
                if (localCardModel.id.isNullOrEmpty().not() && localCardModel.cardNumber.isNullOrEmpty().not()) {
                    if (localCardModel.digitalCardAssociated == true) {
                        AppContext.getInstance().currentActivity.startActivity(
                            Intent(
                                AppContext.getInstance().context,
                                DigitalCardActivity::class.java,
                            ),
                        )
                    } else {
                        generateDigitalCard(localCardModel.id.toString())
                    }
                }
            }
        }
        "codeBar" -> {
            // Wallet screens continue through continueAfterEnroll("med"). For cards, a stored
            // success flag marks the card enrolled and shows the notice once.
            if (!isSRBlocked) {
                if (cardType == med) {
                    continueAfterEnroll("med")
                } else {
                    if (showAlertSuccessEnroll) {
                        showAlertSuccessEnroll = false
                        localCardModel.enrolled = true
                        binding.btnCreditUseInStore.text =
                            getLabelValueByKey("DETAIL_CARD_STORE_BUTTON_TITLE_TRUSTED")
                                .takeIf { it.isNotEmpty() }
                                ?: AppContext.getInstance().getContext().getString(R.string.detail_card_fab_trusted)

                        showDoneAlertNotification(
                            getLabelValueByKey("DETAIL_CARD_STORE_SUCCESS_ENROLLMENT")
                                .takeIf { it.isNotEmpty() }
                                ?: AppContext.getInstance().getContext().getString(R.string.detail_card_success_enrollment_message),
                            Toast.LENGTH_SHORT,
                        )
                    }
                    // Set to false right before the check below, so this path always opens the
                    // barcode sheet when a stored card is found.
                    AppContext.getInstance().setHomeBottomSheetExpanded(false)
                    DetailCardAnalytics.logOpenCodeBarTag(
                        productType = localCardModel.productType.toString(),
                        shortNumber = localCardModel.shortCardNumber.toString(),
                    )
                    hideProgressDialog()
                    if (!AppContext.getInstance().isHomeBottomSheetExpanded) {
                        AppContext.getInstance().setHomeBottomSheetExpanded(true)
                        // When the card is not stored, this call starts another auto-enrollment
                        // and returns null, so no sheet appears.
                        getCardFromSecureStorage()?.let {
                            BottomSheetExpandableFragment
                                .newInstance(
                                    titleString =
                                        getLabelValueByKey("DIGITAL_CARD_STORE_BARCODE_TITLE")
                                            .takeIf { it.isNotEmpty() }
                                            ?: AppContext.getInstance().getContext().getString(R.string.detail_card_barcode_title),
                                    card = it,
                                    firstOtp = true,
                                ).show(
                                    AppContext.getInstance().currentActivity.supportFragmentManager,
                                    "BottomSheetExpandableFragment",
                                )
                        }
                    }
                }
            } else {
                hideProgressDialog()
            }
        }
        "FLEX_PAYMENTS_OPPORTUNITY" -> {
            // Literal keys equal to the companion constants, matched as the strings
            // FirstTouchFragment returns.
            navigatesToFlexPayment()
        }
        "paymentsHub" -> {
            // Nothing is opened for this action; the progress dialog is only hidden.
            hideProgressDialog()
        }
        "CASH_ADVANCE" -> {
            if (!isSRBlocked) {
                // The flag is set so the cash-dispose result opens CashAdvanceActivity.
                goToCashAdvance = true
                navigatesToCashAdvance()
            } else {
                hideProgressDialog()
            }
        }
        "cardTransfer" -> {
            if (!isSRBlocked) {
                DetailCardAnalytics.logCardTransferToWalletTag()
                // Uses the wallet model loadCardMed stored. The link that starts this action
                // exists only after that call.
                ScreenManager
                    .getInstance()
                    .showFragmentAnimation(
                        TransferToDigitalWalletFragment.newInstance(localCardModel, localCardMedModel),
                        "TransferToDigitalWalletFragment",
                        true,
                        null,
                    )
            } else {
                hideProgressDialog()
            }
        }
        "flexPaymentsCalculator" -> {
            DetailCardAnalytics.logGenerateFlexPayments()
            // The calculator gets the current card model.
            ScreenManager
                .getInstance()
                .showFragmentAnimation(
                    FlexPaymentsCalculatorFragment.newInstance(localCardModel),
                    "FlexPaymentsCalculatorFragment",
                )
        }
        "INCREASE_CREDIT_LINE_OPPORTUNITY" -> {
            navigatesToIncreaseCreditLine()
        }
        "CASH_OPPORTUNITY" -> {
            if (!isSRBlocked) {
                // The card is marked enrolled in memory before loans open.
                localCardModel.enrolled = true
                navigatesCasToLoans()
            } else {
                hideProgressDialog()
            }
        }
        "medTransfer" -> {
            if (!isSRBlocked) {
                // The wallet number is encrypted before the transfer screen opens.
                ScreenManager
                    .getInstance()
                    .showFragmentAnimation(
                        TransferFromPhysicalWalletFragment.newInstance(CreditUtilities.encrypt(medNumber)),
                        "TransferFromPhysicalWalletFragment",
                    )
            } else {
                hideProgressDialog()
            }
        }

        else -> {
        }
        }
    }

    override fun onSuccessIdentityValidation() {
        // For cards, validation clears the cached summary and details. Wallet screens have no card
        // cache.
        if (cardType != med) {
            cacheManager.removeCardsSummary()
            cacheManager.removeCardDetails(cardId)
        }
    }

    private fun processPendingActionIfReady() {
        // All three conditions must hold. The field is cleared before scheduling, so overlapping
        // calls from the result listener, the SR checks and loadValues schedule the action once.
        if (pendingPostValidationAction != null && isSrCheckComplete && isRefreshCompleted) {
            val action = pendingPostValidationAction
            pendingPostValidationAction = null
            action?.let { 
                // Wait for 2.5s before handling the pending action.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Runs in the view lifecycle scope, so the delayed action is cancelled if the
                    // view is destroyed within 2.5 s.
                    delay(2500L)
                    handleAfterFirstTouch(action) 
                }
            }
        }
    }

    private fun loadCashAdvance(cashAdvanceDto: CashAdvanceDto) {
        // Results that this fragment did not ask for are ignored. The flag is cleared before the
        // activity starts.
        if (goToCashAdvance) {
            val bundle = Bundle()
            bundle.putParcelable("DETAIL_CARD", localCardModel)
            bundle.putParcelable("CASH_ADVANCE", cashAdvanceDto)
            val intent = Intent(AppContext.getInstance().context, CashAdvanceActivity::class.java)
            intent.putExtras(bundle)
            goToCashAdvance = false
            AppContext.getInstance().currentActivity.startActivity(intent)
        }
    }

    private fun handleSRBlock() {
        val context = requireContext()
        // The SR block applies only when this stored flag is true and the card has
        // reengineeringApplied == true.
        val flagSR = context.getSharedPreferences("prefsCredit", Context.MODE_PRIVATE)
            .getBoolean("SWITCH_SR", false)
        if (flagSR && localCardModel.reengineeringApplied == true) {
            isSRBlocked = true
            onSRBlocked()
        }
        // Set whether or not the card is blocked, so a pending action can still run.
        isSrCheckComplete = true
        processPendingActionIfReady()
    }

    private fun onSRBlocked() {
        isSRBlocked = true
        // The banner is shown, and the store button, transfer link, digital card button and cash
        // button are disabled or hidden.
        binding.linearSrBlocked.visibility = View.VISIBLE
        binding.btnCreditUseInStore.visibility = View.GONE
        var message = getLabelValueByKey("DETAIL_CARD_SOCIAL_REENGINEERING_MESSAGE_PAYMENTS_HUB")
        if (message.isEmpty()) {
            message = AppContext.getInstance().context.getString(R.string.credit_sr_message)
        }

        // Phone number written as five groups of two digits separated by spaces
        val phoneRegex = ("(\\d{2}[ ]\\d{2}[ ]\\d{2}[ ]\\d{2}[ ]\\d{2})").toRegex()
        // The first match is used; without one the text stays without a link.
        val txtNumber = phoneRegex.find(message)?.value ?: ""
        val spannableMessage = SpannableString(message)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Spaces are removed, so the five two-digit groups are dialled as ten digits.
                makeCall(txtNumber.replace(" ", ""))
            }

            override fun updateDrawState(elem: TextPaint) {
                super.updateDrawState(elem)
                elem.color = ContextCompat.getColor(AppContext.getInstance().currentActivity.applicationContext, R.color.zaltavan)
                elem.isUnderlineText = true
            }
        }
        if (txtNumber.isNotEmpty()) {
            // The span covers the first occurrence of the matched number in the message.
            spannableMessage.setSpan(clickableSpan,
                message.indexOf(txtNumber),
                message.indexOf(txtNumber) + txtNumber.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.textViewSrMessage.movementMethod = LinkMovementMethod.getInstance()
        binding.textViewSrMessage.text = spannableMessage

        DetailCardAnalytics.logSocialReengineeringTag(localCardModel.type.toString(), localCardModel.shortCardNumber.toString())

        binding.tvCreditCardTransferToEWallet.isEnabled = false
        binding.tvCreditCardTransferToEWallet.setTextColor(AppContext.getInstance().context.getColor(R.color.timberwolf))
        binding.tvCreditCardTransferToEWallet.compoundDrawableTintList =
            ColorStateList.valueOf(AppContext.getInstance().context.getColor(R.color.timberwolf))

        binding.btnOpenDigitalCard.isEnabled = false
        binding.btnOpenDigitalCard.setStrokeColorResource(R.color.timberwolf)
        binding.btnOpenDigitalCard.setBackgroundColor(AppContext.getInstance().context.getColor(R.color.white))
        binding.btnOpenDigitalCard.setTextColor(AppContext.getInstance().context.getColor(R.color.timberwolf))

        binding.btnCashAdvance.isEnabled = false
        binding.btnCashAdvance.setStrokeColorResource(R.color.timberwolf)
        binding.btnCashAdvance.setBackgroundColor(AppContext.getInstance().context.getColor(R.color.white))
        binding.btnCashAdvance.setTextColor(AppContext.getInstance().context.getColor(R.color.timberwolf))
    }

    private fun makeCall(srPhone: String) {
        // Without CALL_PHONE the number is stored and the permission requested, and the onCreate
        // callback dials once it is granted. With the permission the call starts at once.
        if (ContextCompat.checkSelfPermission(
                AppContext.getInstance().currentActivity.applicationContext,
                android.Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            this.srPhone = srPhone
            try {
                phonePermissionRequest.launch(android.Manifest.permission.CALL_PHONE)
            } catch (e: Exception) {
                // A failed launch is only logged.
                Log.e("DetailCardFragment", "makeCall: exception: ", e.fillInStackTrace())
            }
        } else {
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$srPhone")))
        }
    }

    override fun onCardButtonItemClick(selection: CreditUtilities.DetailCardButtons) {
        // Each button opens its screen for enrolled cards and otherwise starts identity
        // validation, naming the action to resume afterwards.
        when (selection) {
            CreditUtilities.DetailCardButtons.PaymentsHub -> {
                if (localCardModel.enrolled == true) {
                    DetailCardAnalytics.logPaymentsHubTag(
                        localCardModel.productType.toString(),
                        localCardModel.holderType.toString(),
                        localCardModel.shortCardNumber.toString()
                    )
                    ScreenManager.getInstance().showFragmentAnimation(
                        PaymentHubFragment.newInstance(localCardModel),
                        "PaymentHubFragment"
                    )
                } else this.validateIdentitySecurity("paymentsHub")
            }
            CreditUtilities.DetailCardButtons.EdoCuenta -> {
                if (localCardModel.enrolled == true) {
                    ScreenManager.getInstance().showFragmentAnimation(
                        EdoCuentaFragment.newInstance(localCardModel),
                        "EdoCuentaFragment"
                    )
                    DetailCardAnalytics.logEdoCuentaCardTag(
                        localCardModel.productType.toString(),
                        localCardModel.holderType.toString(),
                        localCardModel.shortCardNumber.toString(),
                        "Consulta Estado de Cuenta"
                    )
                } else this.validateIdentitySecurity("edoCuenta")
            }
            CreditUtilities.DetailCardButtons.Movements -> {
                // Movements log before the enrollment check. Unenrolled cards reach
                // FirstTouchFragment directly with "movements".
                DetailCardAnalytics.logCardMovementsTag(
                    localCardModel.productType.toString(),
                    localCardModel.holderType.toString(),
                    localCardModel.shortCardNumber.toString()
                )
                if (localCardModel.enrolled == true) {
                    ScreenManager.getInstance().showFragmentAnimation(
                        CardMovementsFragment.newInstance(localCardModel),
                        "CardMovementsFragment"
                    )
                } else {
                    previousAction = "movements"
                    ScreenManager.getInstance().showFragmentAnimation(
                        FirstTouchFragment.newInstance(localCardModel, this, previousAction),
                        "FirstTouchFragment"
                    )
                }
            }
            CreditUtilities.DetailCardButtons.DeferredPayments -> {
                if (localCardModel.enrolled == true) {
                    ScreenManager.getInstance().showFragmentAnimation(
                        DeferredPaymentsSelectOptionFragment.newInstance(localCardModel),
                        "DeferredPaymentsSelectOptionFragment",
                        true,
                        null
                    )
                } else this.validateIdentitySecurity("DEFERRED_PAYMENTS_OPPORTUNITY")
            }
            CreditUtilities.DetailCardButtons.CashAdvance -> {
                if (localCardModel.enrolled == true) {
                    // This path opens CashAdvanceActivity with the card only, without cash-dispose
                    // data, unlike loadCashAdvance.
                    val bundle = Bundle()
                    bundle.putParcelable("DETAIL_CARD", localCardModel)
                    val intent = Intent(AppContext.getInstance().context, CashAdvanceActivity::class.java)
                    intent.putExtras(bundle)
                    goToCashAdvance = false
                    AppContext.getInstance().currentActivity.startActivity(intent)
                } else this.validateIdentitySecurity("CASH_ADVANCE")
            }
            CreditUtilities.DetailCardButtons.Loans -> {
                if (localCardModel.enrolled == true) {
                    // Enrolled cards open loans without the SR-block check that the opportunity
                    // path applies.
                    navigatesCasToLoans()
                } else this.validateIdentitySecurity("CASH_OPPORTUNITY")
            }
        }
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {}

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {}

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {}
}
