/*
 * Binds the credit landing screen's views to labels, feature switches, cards, bins, the pending
 * card application and investment data that the owning LandingFragment passes in. The fragment
 * pushes data through setLabels, setupViewsBySwitches, setCards, showResumeSel and setInvestment.
 * Those calls store labels, switches and investment in fields that later calls, click listeners
 * and the header tooltips read back, so setupViewsBySwitches should run before setCards for the
 * switch checks to see real values. Several results are also written to CreditCacheManager and
 * PropertiesManager. One-shot navigation is coordinated through static flags on LandingFragment
 * and flags on AppContext, which the methods clear once they are used.
 */
package mx.com.zaltavan.shoppingapp.creditv2.landing.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.lanvotro.instrument.LanvoTro
import com.zaltavan.credit.landing.utils.LandingUtils
import com.zaltavan.credit.landing.utils.setVisible
import com.zaltavan.credit.landing.utils.logByCaller
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.com.mitedor.data.credit.models.MakeTheCardReliableRequest
import mx.com.zaltavan.atgadapterclient.AtgAdapterClient
import mx.com.zaltavan.atgadapterclient.dto.credit2.antifraud.AntiFraudModal2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardSummary.DataCardSummaryDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardBinsDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.CardBinsInternal
import mx.com.zaltavan.atgadapterclient.dto.credit2.enrollment.EnrollmentDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelsCredit2DataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.requestcreditcard.CardApplyDto
import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.credit.entities.Bins
import mx.com.zaltavan.credit.entities.Cards
import mx.com.zaltavan.credit.entities.Investments
import mx.com.zaltavan.credit.entities.Labels
import mx.com.zaltavan.credit.entities.OnlineRequest
import mx.com.zaltavan.credit.entities.Switches
import mx.com.zaltavan.credit.models.EnrollCardEzio
import mx.com.zaltavan.credit.network.mappers.CardsMapper
import mx.com.zaltavan.credit.network.mappers.InvestmentsToInvestmentsDTOMapper
import mx.com.zaltavan.credit.network.mappers.OnlineRequestToCardApplyMapper
import mx.com.zaltavan.credit.network.mappers.SwitchesToDTOMapper
import mx.com.zaltavan.credit.network.mappers.toCardBinsDataCardsDTO
import mx.com.zaltavan.credit.network.mappers.toCardsBinInternalOptionsDTO
import mx.com.zaltavan.credit.network.mappers.toCardsListDTO
import mx.com.zaltavan.credit.network.mappers.toLabelCredit2DTO
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.activa.ActivaBenefits
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.credit.home.CreditUpdateAppScreenModalData
import mx.com.zaltavan.data.credit.home.SectionOrder
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelStates
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.clean.modules.ruc.models.SourceLiverpool
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.data.AttributeSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.common.fintech.ModalWebFintechActivity
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.common.ruc.RucActivities
import mx.com.zaltavan.shoppingapp.creditv2.addCard.AddCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.antifraud.AntiFraudInfoBottomSheetFragment
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetActiva
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.detailCard.DetailCardFragment
import mx.com.zaltavan.shoppingapp.creditv2.landing.CreditHomeAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.landing.interactor.CreditCardsAdapter
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.CardModel
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.CoreEzioSingleton
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.model.EnrolledCardModel
import mx.com.zaltavan.shoppingapp.creditv2.landing.legacy.wallet.core.storage.SecureStorageHandler
import mx.com.zaltavan.shoppingapp.creditv2.landingFaqs.LandingFaqsFragment
import mx.com.zaltavan.shoppingapp.creditv2.opportunities.OpportunitiesFragment
import mx.com.zaltavan.shoppingapp.creditv2.resumeSel.ResumeSelFragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.ActivaKnowLiverpoolSeo2Fragment
import mx.com.zaltavan.shoppingapp.creditv2.seov2.fragments.CardComparatorFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentCreditHomeBinding
import mx.com.zaltavan.shoppingapp.update.RepositoryUpdate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.URLEncoder
import java.util.Locale

/**
 * Owns no lifecycle of its own. The LandingFragment passed as context supplies the view, activity,
 * strings, resources and interactionListener. deleteCallback receives the card that a card row
 * asks to delete, after it has been mapped back to the Cards entity.
 */
class LandingViewStates(
    private val context: LandingFragment,
    private val binding: FragmentCreditHomeBinding,
    private val deleteCallback: (cards: Cards) -> Unit,
) : KoinComponent {
    /**
     * Starts empty until setLabels runs, so every label lookup made before then falls back to the
     * string resource given in its ifEmpty branch.
     */
    private var labels: List<Labels> = listOf()
    /**
     * Filled only by setupViewsBySwitches. loadValues, setCards, showBottomSheetActiva and the
     * cached flags below read it, so earlier calls see no switches and use each lookup's default.
     */
    private var switches: List<Switches> = listOf()
    /**
     * Set by setInvestment only when the investment passes its checks. The header Activa listener
     * uses it to decide between opening the web activity and showing the informational fragment.
     */
    private var investment: Investments? = null
    /**
     * Passed with accountFintech to OpportunitiesFragment. It is set to true only inside
     * loadInvestments.
     */
    private var accountPilotFintech: Boolean = false
    /**
     * Set from the investment's hasAccount in loadInvestments and also by setAccountPilotFintech.
     * It is forwarded to OpportunitiesFragment.
     */
    private var accountFintech: Boolean = false
    /**
     * Counts taps on the Activa offline view. showErrorActiva retries only while the counter is at
     * most 2, and resetReloadActiva sets it back to 1.
     */
    private var reloadActiva = 1;
    /**
     * Assigned from the "ShowPopOp" preferences in setCards and showTooltips before any read. It
     * stores CARDS_HIDDEN_BY_USER and the tooltip flags.
     */
    private lateinit var mPrefs: SharedPreferences
    /**
     * When this is empty, the MED helper sheet in setupListeners is built with no action button
     * and no button title.
     */
    private var medNumber: String = ""
    /**
     * Resolved lazily through Koin on first use, so nothing is injected until a method touches it.
     */
    private val appDataUtils: AppDataUtils by inject()
    private val cacheManager: CreditCacheManager by inject()
    private val utils: AppUtils by inject()
    /**
     * Lazy, so the application-wide instance is first read when a card is deleted or provisioned.
     */
    private val mEzio: CoreEzioSingleton  by lazy {
        ShoppingAppApplication.ezioInstance
    }
    /**
     * Stays true until setupViewsBySwitches finds the FUNCTIONALITY_MED switch for this
     * applicationKey set to false.
     */
    private var isMedActive = true
    /**
     * Decides whether showResumeSel caches the card application and shows the resume card, or
     * hides the resume card.
     */
    private var isCardApplyActive = true
    /**
     * When false, showErrorActiva hides the whole Activa row instead of showing the retry view,
     * and setInvestment hides it unless AppContext asks to go to Activa.
     */
    private var isActivaActive = true
    /**
     * Computed once, when the object is built. Every switch lookup filters on this key, except the
     * four opportunity lookups in setCards, so switches published for another application key are
     * ignored.
     */
    private val applicationKey =
        FirebaseManager.getInstance().applicationKey().ifEmpty { "SBB-APK-APP-04" }
    /**
     * Updated from FUNCTIONALITY_CARD_WALLET_BALANCE, defaulting to true when that switch is
     * missing.
     */
    private var functionalityMedTransfer = true

    /**
     * Writes the localized texts of the header, card, MED, maintenance and investment views. Each
     * text takes the label value for its key, or the string resource when that value is empty. The
     * header banner is then persisted and loaded, the navigation header is initialised, and one
     * pending navigation to opportunities may be run. setLabels calls it after storing new labels.
     */
    fun loadValues() {
        binding.headerCredit2.tvAgregarTarjCreditV2.text =
            LandingUtils.getLabelValueByKey(
                labels,
                "LANDING_HEADER_OPTION_ADD_CARD"
            )
                .ifEmpty {
                    AppContext.getInstance().context.getString(R.string.header_btn_add_card_credit_v2)
                }

        binding.headerCredit2.tvSolicitarTarjCreditV2.text =
            LandingUtils.getLabelValueByKey(
                labels,
                "LANDING_HEADER_OPTION_REQUEST_CARD"
            )
                .ifEmpty {
                    AppContext.getInstance().context.getString(R.string.header_btn_rqt_card_credit_v2)
                }

        binding.headerCredit2.tvOportunidadesCreditV2.text =
            LandingUtils.getLabelValueByKey(
                labels,
                "LANDING_HEADER_OPTION_OPPORTUNITIES"
            )
                .ifEmpty {
                    AppContext.getInstance().context.getString(R.string.header_btn_opportunities_credit_v2)
                }

        binding.headerCredit2.tvInsuranceCenterCreditV2.text =
            LandingUtils.getLabelValueByKey(
                labels,
                "LANDING_HEADER_OPTION_INSURANCE_CENTER"
            )
                .ifEmpty {
                    AppContext.getInstance().context.getString(R.string.header_btn_inssurance_center_credit_v2)
                }

        binding.headerCredit2.imgHelpCreditV2.contentDescription =
            LandingUtils.getLabelValueByKey(
                labels,
                "LANDING_HEADER_HELP_TITLE"
            )
                .ifEmpty { AppContext.getInstance().context.getString(R.string.help) }

        binding.rowCardContent.tvCardsSectionTitle.text = LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_SECTION_CARD_TITLE_SINGULAR"
        )
            .ifEmpty { AppContext.getInstance().context.getString(R.string.title_single_card) }

        // When the label is empty, the fallback title depends on the new-landing switch for this
        // applicationKey. Only an explicit true selects title_cards; a missing or false switch
        // selects title_cards_old.
        binding.rowCardContent.tvCardsSectionTitle.text = LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_SECTION_CARDS_TITLE"
        )
            .ifEmpty {
                AppContext.getInstance().context.getString(if (switches.firstOrNull { switch -> switch.key == "FUNCTIONALITY_NEW_LANDING_ENABLED" && switch.applicationKey == applicationKey}?.enabled == true) R.string.title_cards else R.string.title_cards_old)
            }

        binding.headerCredit2.tvActivaCenterCreditV2.text =
            LandingUtils.getLabelValueByKey(
                labels,
                "LANDING_HEADER_OPTION_INVESTMENT"
            )
                .ifEmpty {
                    AppContext.getInstance().context.getString(R.string.header_btn_activa_center_credit_v2)
                }

        binding.rowMedContent.tvMedSectionTitle.text =
            LandingUtils.getLabelValueByKey(labels, "LANDING_SECTION_WALLET_TITLE")
                .ifEmpty {
                    AppContext.getInstance().context.getString(R.string.med_title_creditv2)
                }

        binding.tvErrorScreenTitle.text = LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_SCREEN_MAINTENANCE_TEXT_1"
        )
            .ifEmpty {
                AppContext.getInstance().context.getString(R.string.text_error_screen_title)
            }

        binding.tvErrorScreenSubtitle.text = LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_SCREEN_MAINTENANCE_TEXT_2"
        )
            .ifEmpty {
                AppContext.getInstance().context.getString(R.string.text_error_screen_subtitle)
            }

        binding.tvErrorScreenDescription.text = LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_SCREEN_MAINTENANCE_TEXT_3"
        )
            .ifEmpty {
                AppContext.getInstance().context.getString(R.string.text_error_screen_description)
            }

        binding.btnErrorScreenKeepBuying.text = LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_SCREEN_MAINTENANCE_BUTTON_TRYAGAIN_TITLE"
        )
            .ifEmpty {
                AppContext.getInstance().context.getString(R.string.text_error_screen_button_reload)
            }

        binding.tvErrorScreenNeedHelp.text = LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_SCREEN_MAINTENANCE_TEXT_4"
        )
            .ifEmpty {
                AppContext.getInstance().context.getString(R.string.hint_assistance_increase_line)
            }

        binding.tvErrorScreenNeedHelpPhone.text = LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_SCREEN_MAINTENANCE_PHONE_TEXT"
        )
            .ifEmpty {
                AppContext.getInstance().context.getString(R.string.hint_phone_assistance)
            }

        binding.rowCardContent.tvCreditRequestCardTitle.text = LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_SECTION_CARDS_REQUEST_TITLE_REDESIGN"
        ).ifEmpty {
            CreditUtilities.securelyGetString(R.string.text_credit_request_card_landing_no_cards_title)
        }

        // The label's strong tags become b tags before parsing. The ifEmpty fallback is applied
        // after that replace, so the resource text is passed to fromHtml unchanged.
        binding.rowCardContent.tvCreditRequestCardDescription.text =
            HtmlCompat.fromHtml(
                LandingUtils.getLabelValueByKey(
                    labels,
                    "LANDING_SECTION_CARDS_REQUEST_CARD_REDESIGN"
                ).replace("strong", "b")
                    .ifEmpty {
                        CreditUtilities.securelyGetString(R.string.text_credit_request_card_landing_no_cards_description)
                    },
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        binding.tvTitleActinver.text = LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_MAINTENANCE_INVESTMENTS_TITLE"
        )
            .ifEmpty { AppContext.getInstance().context.getString(R.string.activa_title_creditv2) }

        LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_MAINTENANCE_INVESTMENTS_TITLE"
        )

        binding.tvSubtitleActinver.text = LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_MAINTENANCE_INVESTMENTS_SUBTITLE"
        )
            .ifEmpty {
                AppContext.getInstance().context.getString(R.string.activa_investments_subtitle_creditv2)
            }

        binding.btnOpenActinver.text = LandingUtils.getLabelValueByKey(
            labels,
            "LANDING_MAINTENANCE_INVESTMENTS_BUTTON_TITLE_CREATE"
        )
            .ifEmpty { AppContext.getInstance().context.getString(R.string.btn_fintech_create_account) }

        Glide.with(binding.actinverCardImg.context)
            .load(
                LandingUtils.getLabelValueByKey(
                    labels,
                    "LANDING_MAINTENANCE_INVESTMENTS_TITLE"
                )
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.actinver_default)
            .error(R.drawable.actinver_default)
            .into(binding.actinverCardImg)

        // The banner URL is stored under Credit2HeaderImage even when the label is empty.
        PropertiesManager.getInstance().writeProperty(
            PropertiesManager.StoredProperty.Credit2HeaderImage,
            LandingUtils.getLabelValueByKey(
                labels,
                "LANDING_HEADER_BANNER"
            )
        )

        // Glide is started only while the fragment is attached, hosted by MainActivity and
        // reported as the current fragment by ScreenManager. Glide rejects loads for a destroyed
        // activity, and the try block below logs anything that still fails.
        if (context.view != null &&
            context.activity is MainActivity &&
            ScreenManager.getInstance().getCurrentFragment() is LandingFragment &&
            binding.headerCredit2.ivHeaderBackground.context != null &&
            binding.headerCredit2.ivHeaderSkeletonBackground.context != null
        ) {
            try {
                // Each header image is loaded only if its view is visible at this moment, so a
                // hidden view keeps whatever setupViews put in it.
                if (binding.headerCredit2.ivHeaderBackground.isVisible) {
                    Glide.with(binding.headerCredit2.ivHeaderBackground.context)
                        .load(
                            Uri.parse(
                                LandingUtils.getLabelValueByKey(
                                    labels,
                                    "LANDING_HEADER_BANNER"
                                )
                            )
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.pattern_background_credit_v2)
                        .centerCrop()
                        .error(R.drawable.pattern_background_credit_v2)
                        .into(binding.headerCredit2.ivHeaderBackground)
                }

                if (binding.headerCredit2.ivHeaderSkeletonBackground.isVisible) {
                    // The skeleton header reads Credit2DetailHeaderImage from PropertiesManager,
                    // not the banner label, and falls back to a Uri parsed from an empty string
                    // when the property is absent.
                    Glide.with(binding.headerCredit2.ivHeaderSkeletonBackground.context)
                        .load(
                            PropertiesManager.getInstance()
                                .readProperty(PropertiesManager.StoredProperty.Credit2DetailHeaderImage)
                                ?: Uri.parse("")
                        )
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.offline_pattern_background_credit_v2)
                        .centerCrop()
                        .error(R.drawable.offline_pattern_background_credit_v2)
                        .into(binding.headerCredit2.ivHeaderSkeletonBackground)
                }
            } catch (e: Exception) {
                Log.e("LandingFragment", "updateHeaderImages: ", e)
            }
        }

        // Reapplies the navigation header with the label title and all flags false.
        // interactionListener is null after stopShimmers, and the safe call then skips this step.
        context.interactionListener?.initCustomHeader(
            false,
            false,
            false,
            false,
            false,
            LandingUtils.getLabelValueByKey(
                labels,
                "LANDING_NAVIGATION_TITLE"
            ).ifEmpty {
                AppContext.getInstance().currentActivity.getString(R.string.credit_v2_title)
            },
            false
        )

        // A static one-shot flag. It is cleared before navigating so that a later loadValues run,
        // for example after setLabels, does not open OpportunitiesFragment a second time.
        if (LandingFragment.goToOpportunities) {
            LandingFragment.goToOpportunities = false
            CreditHomeAnalytics.logSwitchesClickLanding("opportunities")
            ScreenManager.getInstance()
                .showFragmentAnimation(
                    OpportunitiesFragment.newInstance(accountFintech, accountPilotFintech),
                    "OpportunitiesFragment"
                )
        }
    }

    /**
     * Caches the switches, stores them in the field, and derives the feature flags and header
     * option visibility from them. It then pushes the SEL v2 flag to FirebaseManager, logs the
     * menu tag and may set SWITCH_SR. Each lookup uses the first switch whose key and
     * applicationKey both match.
     */
    fun setupViewsBySwitches(functionalities: List<Switches>, showTagMenuType: Boolean) {
        cacheManager.saveSwitchesFunctionalities(
            SwitchesToDTOMapper.map(
                functionalities
            )
        )

        switches = functionalities
        // A switch that is missing, or that has a different applicationKey, leaves the flag true.
        // For example, a FUNCTIONALITY_MED entry for another key is not found, and MED stays
        // active.
        isMedActive =
            switches.firstOrNull { switch -> switch.key == "FUNCTIONALITY_MED" && switch.applicationKey == applicationKey}?.enabled
                ?: true
        isCardApplyActive =
            switches.firstOrNull { switch -> switch.key == "FUNCTIONALITY_CARD_APPLY" && switch.applicationKey == applicationKey }?.enabled
                ?: true
        isActivaActive =
            switches.firstOrNull { switch -> switch.key == "FUNCTIONALITY_SAVINGS_INVESTMENT" && switch.applicationKey == applicationKey }?.enabled
                ?: true
        functionalityMedTransfer =
            switches.firstOrNull { switch -> switch.key == "FUNCTIONALITY_CARD_WALLET_BALANCE" && switch.applicationKey == applicationKey }?.enabled
                ?: true

        // The header options are hidden only on an explicit enabled == false. A missing switch
        // leaves the option visible.
        binding.headerCredit2.tvSolicitarTarjCreditV2.visibility =
            if (switches.firstOrNull { switch -> switch.key == "FUNCTIONALITY_CARD_APPLY" && switch.applicationKey == applicationKey }?.enabled == false) View.GONE else View.VISIBLE
        binding.headerCredit2.tvInsuranceCenterCreditV2.visibility =
            if (switches.firstOrNull { switch -> switch.key == "FUNCTIONALITY_INSURANCE_CENTER" && switch.applicationKey == applicationKey}?.enabled == false) View.GONE else View.VISIBLE
        binding.headerCredit2.tvAgregarTarjCreditV2.visibility =
            if (switches.firstOrNull { switch -> switch.key == "FUNCTIONALITY_ADD_CREDIT_CARD" && switch.applicationKey == applicationKey}?.enabled == false) View.GONE else View.VISIBLE
        binding.headerCredit2.tvOportunidadesCreditV2.visibility =
            if (switches.firstOrNull { switch -> switch.key == "FUNCTIONALITY_OPPORTUNITIES" && switch.applicationKey == applicationKey}?.enabled == false) View.GONE else View.VISIBLE
        // The investment option is the reverse case: it is visible only when its switch is present
        // and true, and a missing switch hides it.
        binding.headerCredit2.tvActivaCenterCreditV2.visibility =
            if (switches.firstOrNull { switch -> switch.key == "FUNCTIONALITY_HEADER_INVESTMENT" && switch.applicationKey == applicationKey}?.enabled
                    ?: false
            ) View.VISIBLE else View.GONE

        // Defaults to true when absent. The value is stored globally through FirebaseManager
        // rather than in this class.
        val selV2 =
            switches.firstOrNull { switch -> switch.key == "FUNCTIONALITY_FLOWSELV2AND" && switch.applicationKey == applicationKey}?.enabled
                ?: true
        FirebaseManager.getInstance().setSelV2(selV2)

        // Must come after the four visibility assignments above, because the tag is computed from
        // the visibility they just set. When showTagMenuType is false the tag is computed but not
        // logged.
        getSwitchesTagMenuType(showTagMenuType)

        // The method stops here only when the engineering switch is present and false. When the
        // switch is true or missing, SWITCH_SR is written as true in "prefsCredit".
        if (switches.firstOrNull {it.key == "FUNCTIONALITY_ENGINEERING" && it.applicationKey == applicationKey}?.enabled == false
        ) return
        AppContext.getInstance().context.getSharedPreferences("prefsCredit", Context.MODE_PRIVATE)
            .apply {
                edit {
                    putBoolean("SWITCH_SR", true)
                }
            }
    }

    /**
     * The four showLoading methods share one pattern: the shimmer and the real content are made
     * mutually exclusive, and the shimmer animation runs only while it is shown.
     */
    fun showLoadingHeader(show: Boolean) {
        binding.headerCredit2.shimmerLyHeaderOffline.setVisible(show)
        binding.headerCredit2.lytHeaderCredit.setVisible(!show)
        if (show) {
            binding.headerCredit2.shimmerLyHeaderOffline.startShimmer()
        } else {
            binding.headerCredit2.shimmerLyHeaderOffline.stopShimmer()
        }
    }

    fun showLoadingCards(show: Boolean) {
        binding.rowCardContent.shimmerLyCards.setVisible(show)
        binding.rowCardContent.lyCardsData.setVisible(!show)
        if (show) {
            binding.rowCardContent.shimmerLyCards.startShimmer()
        } else {
            binding.rowCardContent.shimmerLyCards.stopShimmer()
        }
    }

    fun showLoadingMed(show: Boolean) {
        binding.rowMedContent.shimmerLyMed.setVisible(show)
        binding.rowMedContent.lyMedData.setVisible(!show)
        if (show) {
            binding.rowMedContent.shimmerLyMed.startShimmer()
        } else {
            binding.rowMedContent.shimmerLyMed.stopShimmer()
        }
    }

    fun showLoadingActiva(show: Boolean) {
        binding.rowActinverContent.shimmerLyActiva.setVisible(show)
        binding.rowActinverContent.lyActivaData.setVisible(!show)
        if (show) {
            binding.rowActinverContent.shimmerLyActiva.startShimmer()
        } else {
            binding.rowActinverContent.shimmerLyActiva.stopShimmer()
        }
    }

    /**
     * Prepares the static parts of the screen. It hides the MED row and its shimmer, builds the
     * greeting, and puts the local pattern drawables into both header images. loadValues may later
     * replace the banner with the remote image.
     */
    @SuppressLint("SetTextI18n")
    fun setupViews() {
        val userName: String = (AppContext.getInstance().userCustomerName) ?: ""
        val binding = binding

        // showLoadingMed(false) makes lyMedData visible and stops the shimmer. The next two lines
        // then hide the whole MED row, so it stays gone whatever the loading state.
        showLoadingMed(false)

        binding.rowMedContent.root.visibility = View.GONE
        binding.rowMedContent.shimmerLyMed.visibility = View.GONE

        binding.rowCardContent.tvCreditItemResumeRequestCard.isSelected = true

        // The greeting is label text or resource text followed by the user's name in bold. A null
        // customer name leaves an empty bold part after the space.
        binding.headerCredit2.tvUserNameCreditV2.text =
            HtmlCompat.fromHtml(
                LandingUtils.getLabelValueByKey(
                    labels,
                    "LANDING_GREETING_MESSAGE"
                )
                    .ifEmpty {
                        context.getString(R.string.text_landing_greeting_message)
                    } + " <b>$userName</b>",
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

        Glide.with(binding.headerCredit2.ivHeaderBackground.context)
            .load(R.drawable.pattern_background_credit_v2)
            .placeholder(R.drawable.pattern_background_credit_v2)
            .centerCrop()
            .error(R.drawable.pattern_background_credit_v2)
            .into(binding.headerCredit2.ivHeaderBackground)

        Glide.with(binding.headerCredit2.ivHeaderSkeletonBackground.context)
            .load(R.drawable.offline_pattern_background_credit_v2)
            .placeholder(R.drawable.offline_pattern_background_credit_v2)
            .centerCrop()
            .error(R.drawable.offline_pattern_background_credit_v2)
            .into(binding.headerCredit2.ivHeaderSkeletonBackground)
    }

    /**
     * Initialises the same navigation header that loadValues sets up, without touching any other
     * view.
     */
    fun setupHeader() {
        context.interactionListener?.initCustomHeader(
            false,
            false,
            false,
            false,
            false,
            LandingUtils.getLabelValueByKey(
                labels,
                "LANDING_NAVIGATION_TITLE"
            ).ifEmpty {
                AppContext.getInstance().currentActivity.getString(R.string.credit_v2_title)
            },
            false
        )
    }

    /**
     * Shows the blocking update modal only when CreditUtilities reports that the installed version
     * requires an update.
     */
    fun validateAppVersion() {
        if (CreditUtilities.validateUpdateVersionApp(appDataUtils)) {
            showUpdateAppScreen()
        }
    }

    /**
     * Fills and shows the update modal, with its title, two texts and button text read from remote
     * JSON. Whether the user may close it, and whether credit navigation is disabled, both follow
     * one remote flag.
     */
    private fun showUpdateAppScreen() {
        binding.creditUpdateModalScreen.visibility = View.VISIBLE
        binding.viewBackModalUpdate.isClickable = false
        // setOnClickListener makes the view clickable again, so this empty listener absorbs taps
        // on the backdrop and keeps them from reaching the views beneath the modal.
        binding.viewBackModalUpdate.setOnClickListener { }
        // String?.toBoolean is true only for "true", ignoring case. A missing or other value hides
        // the close button and sets disableNavigationCredit to true.
        if (appDataUtils.readProperty(mx.com.zaltavan.atgadapterclient.util.FirebaseManager.RemoteConfiguration.viewNotificationCloseAndCredit.id).toBoolean()) {
            binding.creditUpdateModalCloseButton.visibility = View.VISIBLE
            AppContext.getInstance().disableNavigationCredit = false
        } else {
            binding.creditUpdateModalCloseButton.visibility = View.GONE
            AppContext.getInstance().disableNavigationCredit = true
        }
        binding.creditUpdateModalCloseButton.setOnClickListener {
            binding.creditUpdateModalScreen.visibility = View.GONE
        }

        binding.creditUpdateModalUpdateButton.setOnClickListener {
            // Opens the update link with ACTION_VIEW. The cast requires the current activity to be
            // a MainActivity.
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(RepositoryUpdate.LINk_APP))
            (AppContext.getInstance().currentActivity as MainActivity).startActivity(browserIntent)
        }

        // Uses the remote JSON when it exists, and otherwise the bundled resource string with the
        // same shape.
        val updateScreenText = appDataUtils.readProperty(mx.com.zaltavan.atgadapterclient.util.FirebaseManager.RemoteConfiguration.texts_notification_config_Credit.id)?: AppContext.getInstance().context.getString(R.string.text_update_screen_credit)

        var creditUpdateText: CreditUpdateAppScreenModalData

        try {
            // Malformed remote JSON is logged, and the bundled JSON is parsed instead. A failure
            // in that second parse is not caught here.
            creditUpdateText = Gson().fromJson(updateScreenText, CreditUpdateAppScreenModalData::class.java)
        } catch (e: Exception) {
            Log.e("GuestCreditFragment", "showUpdateAppScreen: ", e)
            creditUpdateText = Gson().fromJson(AppContext.getInstance().context.getString(R.string.text_update_screen_credit), CreditUpdateAppScreenModalData::class.java)
        }

        binding.creditUpdateModalTitle.text = creditUpdateText.screen1.title
        binding.creditUpdateModalText1.text = creditUpdateText.screen1.text1
        binding.creditUpdateModalText2.text = creditUpdateText.screen1.text2
        binding.creditUpdateModalUpdateButton.text = creditUpdateText.screen1.button_title
    }

    /**
     * Encodes the current visibility of the add, request, opportunities and insurance header
     * options as a menu tag, and logs it when asked. Only four combinations have a tag. For
     * example, add visible, request gone, opportunities gone and insurance visible gives "M03".
     * Every other combination, including all four visible, returns "".
     */
    private fun getSwitchesTagMenuType(showTagMenuType: Boolean): String {
        var resultSwitchesTag = ""

        val add = binding.headerCredit2.tvAgregarTarjCreditV2.visibility
        val sol = binding.headerCredit2.tvSolicitarTarjCreditV2.visibility
        val opt = binding.headerCredit2.tvOportunidadesCreditV2.visibility
        val ins = binding.headerCredit2.tvInsuranceCenterCreditV2.visibility

        if (add == View.VISIBLE && sol == View.GONE && opt == View.VISIBLE && ins == View.VISIBLE) {
            resultSwitchesTag = "M01"
        } else if (add == View.VISIBLE && sol == View.VISIBLE && opt == View.GONE && ins == View.VISIBLE) {
            resultSwitchesTag = "M02"
        } else if (add == View.VISIBLE && sol == View.GONE && opt == View.GONE && ins == View.VISIBLE) {
            resultSwitchesTag = "M03"
        } else if (add == View.VISIBLE && sol == View.GONE && opt == View.GONE && ins == View.GONE) {
            resultSwitchesTag = "M04"
        }

        if (showTagMenuType) {
            CreditHomeAnalytics.logSwitchesLanding(resultSwitchesTag)
        }

        return resultSwitchesTag
    }

    /**
     * The analytics call records whether the request option is visible and whether the user has no
     * cards. Only then does the add card fragment open.
     */
    private fun goToAddCard(listCards: List<Cards>) {
        CreditHomeAnalytics.logSwitchesClickLanding(
            "add",
            binding.headerCredit2.tvSolicitarTarjCreditV2.visibility == View.VISIBLE,
            listCards.isEmpty()
        )
        ScreenManager.getInstance()
            .showFragmentAnimation(AddCardFragment.newInstance(), "AddCardFragment")
    }

    /**
     * Caches the bins and a card summary built from the entities, then fills the cards section.
     * With no cards it shows the add/request prompt. Otherwise it sets the opportunities icon,
     * builds the card list and its hide toggle, and handles a pending payment navigation. At the
     * end it may log tags and schedule the tooltips. It reads switches, so setupViewsBySwitches
     * should have run first.
     */
    fun setCards(
        cards: List<Cards>?,
        bins: List<Bins>?,
        getDetailCardAction: () -> Unit,
        showCategorySetup: Boolean,
    ) {
        // A null bins list caches a container whose cards list is null rather than empty.
        val cardBins = CardBinsInternal().apply {
            data = CardBinsDataDTO().apply {
                type = "Card"
                this.cards = bins?.let { binsList ->
                    binsList.map { bin ->
                        bin.toCardBinsDataCardsDTO()
                    }
                }
            }
        }
        cacheManager.saveCardsBins(cardBins)
        val cardsSummary =
            DataCardSummaryDTO().apply {
                this.cards =
                    cards
                        ?.map { card ->
                            card.toCardsListDTO()
                        }
                        ?.toMutableList()

                // Each card takes the options of the first bin whose cardEnd occurs anywhere in
                // its cardNumber. A card with no cardNumber, or with no matching bin, gets null
                // binsInternal.
                this.cards?.forEach { dto ->
                    val bin = bins?.firstOrNull { item ->
                        dto.cardNumber?.contains(item.cardEnd) ?: false
                    }
                    dto.binsInternal = bin?.binInternal?.options?.map {
                        it.toCardsBinInternalOptionsDTO()
                    }
                }
            }

        cacheManager.saveCardsSummary(cardsSummary)

        var showHideCardsButton = false

        // A new adapter is created on every call and set on the list in the branches below. Its
        // delete callback maps the DTO back to Cards and calls deleteCallback.
        val cardsAdapter = CreditCardsAdapter(
            ArrayList(),
            null
        ) { card ->
            deleteCallback(CardsMapper.map(card))
        }

        binding.rowCardContent.lyCardsOffline.visibility = View.GONE

        // Null and empty card lists take the same branch.
        if (cardsSummary.cards.isNullOrEmpty()) {
            binding.rowCardContent.tvCardsSectionTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            // The add/request prompt appears only when the resume-request card is gone.
            // showResumeCardApply should therefore have run before this, or a pending application
            // and the prompt can both be decided from stale state.
            if (binding.rowCardContent.cvCreditResumeRequestCard.isGone) {
                binding.rowCardContent.cvCreditAddRequestCard.visibility = View.VISIBLE
            } else {
                binding.rowCardContent.cvCreditAddRequestCard.visibility = View.GONE
            }
            // The prompt's words show with it (it lies over them).
            binding.rowCardContent.tvCreditRequestCardTitle.isVisible = binding.rowCardContent.cvCreditAddRequestCard.isVisible
            binding.rowCardContent.tvCreditRequestCardDescription.isVisible = binding.rowCardContent.cvCreditAddRequestCard.isVisible
            cardsAdapter.updateCardsList(emptyList())
        } else {
            binding.rowCardContent.cvCreditAddRequestCard.visibility = View.GONE
            binding.rowCardContent.tvCreditRequestCardTitle.visibility = View.GONE
            binding.rowCardContent.tvCreditRequestCardDescription.visibility = View.GONE

            // These four switch lookups match on key alone and take the first entry, whatever its
            // applicationKey. A missing switch counts as enabled, except for deferred payment
            // below.
            val switchFlexPayments = switches.firstOrNull { it.key == "FUNCTIONALITY_FLEX_PAYMENTS" }?.enabled ?: true
            // A card qualifies when its flex flag is true and its FlexPayments bin option does not
            // say android false. A card with no such option also qualifies, because the elvis
            // gives true.
            val flexPaymentsVisibility = cardsSummary.cards?.filter {
                it.oportunitiesFlexPayments == true &&
                    ((it.binsInternal?.firstOrNull { binsInternal ->
                        binsInternal.id == CreditUtilities.BinsByFunctionalities.FlexPayments.bin
                    }?.android) ?: true)
            }
            val switchIncreaseCreditLine = switches.firstOrNull { it.key == "FUNCTIONALITY_INCREASE_CREDIT_LINE" }?.enabled ?: true
            val increaseCreditVisibility = cardsSummary.cards?.filter {
                it.oportunitiesIncreaseCredit == true &&
                    ((it.binsInternal?.firstOrNull { binsInternal ->
                        binsInternal.id == CreditUtilities.BinsByFunctionalities.IncreaseLine.bin
                    }?.android) ?: true)
            }
            val switchPersonalLoans = switches.firstOrNull { it.key == "FUNCTIONALITY_PERSONAL_LOANS" }?.enabled ?: true
            val personalLoansVisibility = cardsSummary.cards?.filter {
                it.loanFlag == 1 &&
                ((it.binsInternal?.firstOrNull { binsInternal ->
                    binsInternal.id == 27
                }?.android) ?: true)
            }
            // Deferred payment defaults to disabled. A card qualifies only when its strategyFlag
            // is true, its holderType lowercases to "titular", and the bin found by cardEnd has
            // the DeferredPayments option with android explicitly true. A missing bin or option
            // excludes the card.
            val switchDeferredPayment = switches.firstOrNull { it.key == "FUNCTIONALITY_DEFERRED_PAYMENT" }?.enabled ?: false
            val deferredPaymentVisibility = cardsSummary.cards?.filter {
                val binOptions = bins?.firstOrNull { bin ->
                    it.cardNumber.toString().contains(bin.cardEnd)
                }?.binInternal?.options
                it.strategyFlag == true &&
                it.holderType.toString().lowercase(Locale.ROOT) == "titular" &&
                    (
                        binOptions?.firstOrNull { binsInternal ->
                            binsInternal.id == CreditUtilities.BinsByFunctionalities.DeferredPayments.bin
                        }?.android == true
                        )
            }

            // The highlighted opportunities icon is set only when the option is visible and at
            // least one opportunity has both a qualifying card and an enabled switch. For example,
            // one flex-eligible card with flex switched off, and nothing else, gives the plain
            // icon.
            if (binding.headerCredit2.tvOportunidadesCreditV2.isVisible) {
                (
                    if ((!flexPaymentsVisibility.isNullOrEmpty() && switchFlexPayments) ||
                        (!increaseCreditVisibility.isNullOrEmpty() && switchIncreaseCreditLine) ||
                        (!deferredPaymentVisibility.isNullOrEmpty() && switchDeferredPayment) ||
                        (!personalLoansVisibility.isNullOrEmpty() && switchPersonalLoans)
                    ) binding.headerCredit2.tvOportunidadesCreditV2.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.ic_opportunities_credit_v2_on,
                        0,
                        0
                    ) else binding.headerCredit2.tvOportunidadesCreditV2.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.ic_opportunities_credit_v2,
                        0,
                        0
                    )
                )
            }

            // Safe in this branch, because the null-or-empty case was handled above.
            val listCard = cardsSummary.cards!!.toList()
            // The hide toggle exists only on the new landing, which needs the switch explicitly
            // true for this applicationKey.
            if (switches.firstOrNull {it.key == "FUNCTIONALITY_NEW_LANDING_ENABLED" && it.applicationKey == applicationKey}?.enabled == true) {
                // With two or more cards the user can collapse the list to the first card. A
                // single card shows the list with the button invisible but still taking its space.
                if (listCard.size > 1) {
                    context.activity?.let { activity ->
                        mPrefs = activity.getSharedPreferences("ShowPopOp", Context.MODE_PRIVATE)
                    }
                    val btnLandingHideCards = binding.rowCardContent.btnLandingHideCards
                    btnLandingHideCards.visibility = View.VISIBLE
                    btnLandingHideCards.isEnabled = true
                    btnLandingHideCards.text =
                        if (mPrefs.getBoolean("CARDS_HIDDEN_BY_USER", false)) {
                            LandingUtils.getLabelValueByKey(labels, "LANDING_SECTION_CARDS_VIEW_MORE")
                                .ifEmpty { CreditUtilities.securelyGetString(R.string.landing_show_cards) }
                        } else {
                            LandingUtils.getLabelValueByKey(labels, "LANDING_SECTION_CARDS_VIEW_LESS")
                                .ifEmpty { CreditUtilities.securelyGetString(R.string.landing_hide_cards) }
                        }
                    // Toggles between the full card list and only the first card, remembering the choice
                    btnLandingHideCards.setOnClickListener {
                        if (mPrefs.getBoolean("CARDS_HIDDEN_BY_USER", false)) {
                            btnLandingHideCards.text =
                                LandingUtils.getLabelValueByKey(labels, "LANDING_SECTION_CARDS_VIEW_LESS")
                                    .ifEmpty { CreditUtilities.securelyGetString(R.string.landing_hide_cards) }
                            cardsAdapter.updateCardsList(listCard)
                            binding.rowCardContent.cvFakeCardsWhenHidden.visibility = View.GONE
                            btnLandingHideCards.icon =
                                ContextCompat.getDrawable(btnLandingHideCards.context, R.drawable.ic_hide)
                            mPrefs.edit {
                                putBoolean("CARDS_HIDDEN_BY_USER", false)
                            }
                        } else {
                            btnLandingHideCards.text =
                                LandingUtils.getLabelValueByKey(labels, "LANDING_SECTION_CARDS_VIEW_MORE")
                                    .ifEmpty { CreditUtilities.securelyGetString(R.string.landing_show_cards) }
                            cardsAdapter.updateCardsList(listOf(listCard.first()))
                            binding.rowCardContent.cvFakeCardsWhenHidden.visibility = View.VISIBLE
                            btnLandingHideCards.icon =
                                ContextCompat.getDrawable(btnLandingHideCards.context, R.drawable.ic_show)
                            mPrefs.edit {
                                putBoolean("CARDS_HIDDEN_BY_USER", true)
                            }
                        }
                    }
                    // Applies the stored choice at bind time. Hidden shows only the first card
                    // plus the fake stacked card view and the show icon. Otherwise the full list
                    // is shown with the hide icon.
                    if (mPrefs.getBoolean("CARDS_HIDDEN_BY_USER", false)) {
                        binding.rowCardContent.btnLandingHideCards.text =
                            LandingUtils.getLabelValueByKey(labels, "LANDING_SECTION_CARDS_VIEW_MORE")
                                .ifEmpty { CreditUtilities.securelyGetString(R.string.landing_show_cards) }
                        cardsAdapter.updateCardsList(listOf(listCard.first()))
                        binding.rowCardContent.cvFakeCardsWhenHidden.visibility = View.VISIBLE
                        binding.rowCardContent.btnLandingHideCards.icon =
                            ContextCompat.getDrawable(AppContext.getInstance().context, R.drawable.ic_show)
                    } else {
                        binding.rowCardContent.btnLandingHideCards.text =
                            LandingUtils.getLabelValueByKey(labels, "LANDING_SECTION_CARDS_VIEW_LESS")
                                .ifEmpty { CreditUtilities.securelyGetString(R.string.landing_hide_cards) }
                        cardsAdapter.updateCardsList(listCard)
                        binding.rowCardContent.cvFakeCardsWhenHidden.visibility = View.GONE
                        binding.rowCardContent.btnLandingHideCards.icon =
                            ContextCompat.getDrawable(AppContext.getInstance().context, R.drawable.ic_hide)
                    }
                    // Marks that the new landing with the toggle was set up, which later enables
                    // the new-landing tooltip.
                    showHideCardsButton = true
                } else {
                    binding.rowCardContent.btnLandingHideCards.visibility = View.INVISIBLE
                    binding.rowCardContent.btnLandingHideCards.isEnabled = false
                    binding.rowCardContent.cvFakeCardsWhenHidden.visibility = View.GONE
                    cardsAdapter.updateCardsList(listCard)
                }
                binding.rowCardContent.rvListCreditCards.adapter = cardsAdapter
                binding.rowCardContent.rvListCreditCards.layoutManager =
                    LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
                binding.rowCardContent.rvListCreditCards.visibility = View.VISIBLE
            } else {
                // Old landing: no toggle. The section title is rewritten with the old fallback,
                // overriding the switch-based fallback set in loadValues.
                binding.rowCardContent.btnLandingHideCards.visibility = View.INVISIBLE
                binding.rowCardContent.btnLandingHideCards.isEnabled = false
                binding.rowCardContent.cvFakeCardsWhenHidden.visibility = View.GONE
                binding.rowCardContent.tvCardsSectionTitle.text =
                    LandingUtils.getLabelValueByKey(
                        labels,
                        "LANDING_SECTION_CARDS_TITLE"
                    )
                        .ifEmpty {
                            AppContext.getInstance().context.getString(R.string.title_cards_old)
                        }
                cardsAdapter.updateCardsList(listCard)
                binding.rowCardContent.rvListCreditCards.adapter = cardsAdapter
                binding.rowCardContent.rvListCreditCards.layoutManager =
                    LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
                binding.rowCardContent.rvListCreditCards.visibility = View.VISIBLE
            }

            // A pending payment navigation from a notification. A card whose number contains the
            // selected card opens the detail action when flex payments is switched on and its
            // FlexPayments option has android true, and otherwise only stops the card shimmer.
            // Every card that does not match hides the progress bar and clears the static flag.
            // The loop still visits the remaining cards after that.
            if (LandingFragment.goToPayment) {
                cardsSummary.cards?.forEach { dto ->
                    if (dto.cardNumber?.contains(
                            AppContext.getInstance().selectedCardFromPusnNotification
                        ) == true
                    ) {
                        if (switchFlexPayments && dto.binsInternal?.firstOrNull { binsInternal ->
                                binsInternal.id == CreditUtilities.BinsByFunctionalities.FlexPayments.bin
                            }?.android == true
                        ) {
                            getDetailCardAction.invoke()
                        } else {
                            showLoadingCards(false)
                        }
                    } else {
                        binding.clProgressBar.visibility = View.GONE
                        LandingFragment.goToPayment = false
                    }
                }
            }
            showLoadingCards(false)
        }

        // Logs the landing tag with the summary cards, or with an empty list when there are none.
        if (showCategorySetup) {
            CreditHomeAnalytics.logLandingTag(cardsSummary.cards ?: ArrayList())
        }
        // True only when the hide toggle was set up, which already required the new-landing
        // switch. With a single card, or on the old landing, only the add-on tooltip can appear.
        var isNewLandingEnable = false
        if (showHideCardsButton) {
             isNewLandingEnable =  switches.firstOrNull {it.key == "FUNCTIONALITY_NEW_LANDING_ENABLED" && it.applicationKey == applicationKey}?.enabled
                 ?: false
        }
        showTooltips(isNewLandingEnable)
    }

    /**
     * Shows the blocking progress bar while a payment navigation is pending. setCards and
     * showErrorCards hide it again.
     */
    fun goToPayment() {
        if (LandingFragment.goToPayment) {
            binding.clProgressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the Activa benefits sheet once per request. It needs the modal switch for this
     * applicationKey to be true and the AppContext flag to be set. The flag is cleared before
     * parsing, so a parse failure or an empty item list does not bring the sheet back later.
     */
    fun showBottomSheetActiva() {
        if (switches.firstOrNull { it.key == BottomSheetActiva.Switches.FUNCTIONALITY_MODAL_ACTIVA.value && it.applicationKey == applicationKey}?.enabled == true &&
            AppContext.getInstance().showBottomSheetActiva
        ) {
            AppContext.getInstance().showBottomSheetActiva = false
            val responseJson = LandingUtils.getLabelValueByKey(
                labels,
                BottomSheetActiva.Labels.LANDING_MODAL_ACTIVA_LIST.value
            )
                .ifEmpty { context.getString(R.string.activa_benefits) }

            if (responseJson.isNotEmpty()) {
                try {
                    // The benefits JSON comes from the label, or from the bundled resource when
                    // the label is empty. Any parse or build error is printed and no sheet is
                    // shown.
                    val response = Gson().fromJson(responseJson, ActivaBenefits::class.java)

                    val arrayList = ArrayList<String>()

                    if (response.items?.isNotEmpty() == true) {

                        // Items are ordered by text, with null texts first because sortedBy treats
                        // null as smallest. Null texts are then replaced by the no_aviable string.
                        for (item in response.items!!.sortedBy { ActivaBenefitsItem -> ActivaBenefitsItem.text }) {
                            arrayList.add(item.text ?: context.getString(R.string.no_aviable))
                        }

                        val benefitsTitle = LandingUtils.getLabelValueByKey(
                            labels,
                            BottomSheetActiva.Labels.LANDING_MODAL_ACTIVA_HEADER.value
                        )
                            .ifEmpty { context.getString(R.string.activa_header) }

                        val imageUrl = LandingUtils.getLabelValueByKey(
                            labels,
                            BottomSheetActiva.Labels.LANDING_MODAL_ACTIVA_IMAGE.value
                        )
                            .ifEmpty { "" }

                        val messageTitle = LandingUtils.getLabelValueByKey(
                            labels,
                            BottomSheetActiva.Labels.LANDING_MODAL_ACTIVA_TITLE.value
                        )
                            .ifEmpty { context.getString(R.string.activa_title) }

                        val messageSubtitle = LandingUtils.getLabelValueByKey(
                            labels,
                            BottomSheetActiva.Labels.LANDING_MODAL_ACTIVA_DESCRIPTION.value
                        )
                            .ifEmpty { context.getString(R.string.activa_subtitle) }

                        val buttonOk = LandingUtils.getLabelValueByKey(
                            labels,
                            BottomSheetActiva.Labels.LANDING_MODAL_ACTIVA_BUTTON_OK.value
                        )
                            .ifEmpty { context.getString(R.string.activa_button_ok) }

                        val buttonCancel = LandingUtils.getLabelValueByKey(
                            labels,
                            BottomSheetActiva.Labels.LANDING_MODAL_ACTIVA_BUTTON_CANCEL.value
                        )
                            .ifEmpty { context.getString(R.string.activa_button_cancel) }

                        // Confirming performs a click on the header Activa option, so it reuses
                        // whatever listener setupListeners attached there. Cancelling shows a
                        // warning alert with the cancel label.
                        val bnbDialog = BottomSheetActiva.newInstance(
                            benefitsTitle,
                            imageUrl,
                            messageTitle,
                            messageSubtitle,
                            arrayList,
                            buttonCancel,
                            buttonOk
                        ) { confirm ->
                            if (confirm) {
                                binding.headerCredit2.tvActivaCenterCreditV2.performClick()
                            } else {
                                val cancelMessageAlert = LandingUtils.getLabelValueByKey(
                                    labels,
                                    BottomSheetActiva.Labels.LANDING_MODAL_ACTIVA_CANCEL.value
                                ).ifEmpty {
                                    context.getString(R.string.activa_cancel)
                                }
                                AppContext.getInstance().currentActivity.showWarningAlertNotification(
                                    cancelMessageAlert
                                )
                            }
                        }

                        // The sheet is shown 1500 ms later, on the current thread's looper or else
                        // the main looper, using the activity that is current when the delay ends.
                        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
                            bnbDialog.show(
                                AppContext.getInstance().currentActivity.supportFragmentManager,
                                "BottomSheetActiva"
                            )
                        }, 1500)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Attaches every click listener of the header and the card, MED and Activa rows. The listeners
     * capture localListCards and the label list at click time through the fields. Call it again
     * after the cards change, so the analytics flags and the add-card flow see the new list.
     */
    fun setupListeners(localListCards: List<Cards>) {
        with(binding) {
            // The request prompt and the header request option share the same analytics and
            // destination. The visibility flag is read at click time.
            rowCardContent.cvCreditAddRequestCard.setOnClickListener {
                CreditHomeAnalytics.logSwitchesClickLanding(
                    "sel",
                    headerCredit2.tvSolicitarTarjCreditV2.visibility == View.VISIBLE,
                    localListCards.isEmpty(),
                    context.getString(R.string.request_card_tag)
                )
                ScreenManager.getInstance().showFragmentAnimation(
                    CardComparatorFragment.newInstance(),
                    "CardComparatorFragment"
                )
            }
            headerCredit2.tvSolicitarTarjCreditV2.setOnClickListener {
                CreditHomeAnalytics.logSwitchesClickLanding(
                    "sel",
                    headerCredit2.tvSolicitarTarjCreditV2.visibility == View.VISIBLE,
                    localListCards.isEmpty(),
                    context.getString(R.string.request_card_tag)
                )
                ScreenManager.getInstance().showFragmentAnimation(
                    CardComparatorFragment.newInstance(),
                    "CardComparatorFragment"
                )
            }
            headerCredit2.imgHelpCreditV2.setOnClickListener {
                CreditHomeAnalytics.logCreditHelper()
                ScreenManager.getInstance().showFragmentAnimation(
                    LandingFaqsFragment.newInstance(),
                    "LandingFaqsFragment",
                    true,
                    null
                )
            }

            headerCredit2.tvAgregarTarjCreditV2.setOnClickListener {
                goToAddCard(listCards = localListCards)
            }
            // The account flags are read when the user clicks, so they reflect the latest
            // loadInvestments or setAccountPilotFintech call.
            headerCredit2.tvOportunidadesCreditV2.setOnClickListener {
                SDKSalesforce.salesforceSdkAction(
                    AttributeSalesforce.CLICK_OPPORTUNITIES
                )
                CreditHomeAnalytics.logSwitchesClickLanding("opportunities")
                ScreenManager.getInstance()
                    .showFragmentAnimation(
                        OpportunitiesFragment.newInstance(accountFintech, accountPilotFintech),
                        "OpportunitiesFragment"
                    )
            }
            // The insurance URL comes from the LANDING_SEGUROS label, or from the bundled link
            // when the label is empty.
            headerCredit2.tvInsuranceCenterCreditV2.setOnClickListener {
                CreditHomeAnalytics.logSwitchesClickLanding("insurance")
                CreditUtilities.showInsuranceWebview(
                    LandingUtils.getLabelValueByKey(
                        labels,
                        "LANDING_SEGUROS"
                    ).ifEmpty {
                        context.getString(R.string.text_url_insurance_link_sbb)
                    }
                )
            }
            headerCredit2.tvActivaCenterCreditV2.setOnClickListener {
                CreditHomeAnalytics.logSwitchesClickLanding("activa")
                CreditHomeAnalytics.logActinverSelection()

                // Opens the web activity only when the stored investment reports an existing
                // account. A null investment, or no account, shows the informational Activa
                // fragment instead.
                if (investment?.investment?.hasAccount == true) {
                    investment?.let { openActiva(it) }
                } else {
                    ScreenManager.getInstance().showFragmentAnimation(
                        ActivaKnowLiverpoolSeo2Fragment.newInstance(),
                        "ActivaKnowLiverpoolSeoFragment"
                    )
                }
                LanvoTro.sendNewPageNamed("ACTIVA_CENTER")
            }
            // When medNumber is empty, the sheet gets 0 as its button resource and an empty button
            // title. Its action opens DetailCardFragment for "MED" with that number.
            rowMedContent.btnCreditMedMoreInfo.setOnClickListener {
                CreditHomeAnalytics.logOpenTooltipMed()
                val bottomSheetInformativeFragment = BottomSheetInformativeFragment.newInstance(
                    R.string.med_title_creditv2,
                    R.string.med_tooltip_info,
                    if (medNumber.isEmpty()) 0 else R.string.dialog_more_info_button_med,
                    {
                        CreditHomeAnalytics.logTooltipMedButton()
                        ScreenManager.getInstance().showFragmentAnimation(
                            DetailCardFragment.newInstance(
                                "MED",
                                medNumber,
                                true
                            ),
                            "DetailCardFragment",
                            true,
                            null
                        )
                    },
                    LandingUtils.getLabelValueByKey(
                        labels,
                        "LANDING_WALLET_HELPER_TITLE"
                    ),
                    LandingUtils.getLabelValueByKey(
                        labels,
                        "LANDING_WALLET_HELPER_INFO"
                    ),
                    if (medNumber.isEmpty()) {
                        ""
                    } else {
                        LandingUtils.getLabelValueByKey(
                            labels,
                            "LANDING_WALLET_HELPER_BUTTON_TITLE"
                        )
                    }
                )
                bottomSheetInformativeFragment.show(
                    AppContext.getInstance().currentActivity.supportFragmentManager,
                    "BottomSheetCardOptionsFragment"
                )
            }
            rowActinverContent.btnCreditActivaMoreInfo.setOnClickListener {
                val bottomSheetInformativeFragment = BottomSheetInformativeFragment.newInstance(
                    R.string.activa_title_creditv2,
                    R.string.activa_investment_tooltip_info,
                    0,
                    { Toast.makeText(binding.root.context, "Mi Ahorro e Inversión...", Toast.LENGTH_SHORT).show() },
                    LandingUtils.getLabelValueByKey(
                        labels,
                        "LANDING_INVESTMENTS_TITLE"
                    ),
                    LandingUtils.getLabelValueByKey(
                        labels,
                        "INVESTMENTS_MORE_INFO"
                    ),
                    LandingUtils.getLabelValueByKey(
                        labels,
                        ""
                    )
                )
                bottomSheetInformativeFragment.show(
                    AppContext.getInstance().currentActivity.supportFragmentManager,
                    "BottomSheetCardOptionsFragment"
                )
            }
        }
    }

    /**
     * Stops only the shimmers that are currently shown. It also drops interactionListener, so
     * later header initialisation in loadValues and setupHeader is skipped.
     */
    fun stopShimmers() {
        with(binding) {
            if (rowCardContent.shimmerLyCards.isShimmerVisible) rowCardContent.shimmerLyCards.stopShimmer()
            if (rowMedContent.shimmerLyMed.isShimmerVisible) rowMedContent.shimmerLyMed.stopShimmer()
            if (rowActinverContent.shimmerLyActiva.isShimmerVisible) rowActinverContent.shimmerLyActiva.stopShimmer()
            if (headerCredit2.shimmerLyHeaderOffline.isShimmerVisible) headerCredit2.shimmerLyHeaderOffline.stopShimmer()
        }
        context.interactionListener = null
    }

    /**
     * Lets the Activa retry view again invoke its callback up to two times.
     */
    fun resetReloadActiva() {
        reloadActiva = 1
    }

    /**
     * Replaces the landing with the maintenance screen. A non-zero logByCaller is logged through
     * the context extension, and the menu tag is logged too. All loading shimmers are stopped, the
     * error scroll is shown, and the card scroll and header are hidden. The investment card is
     * shown when cached Activa data exists.
     */
    fun showErrorScreen(logByCaller: Int) {
        if (logByCaller != 0) {
            binding.root.context.logByCaller(logByCaller)
        }

        CreditHomeAnalytics.logErrorScreen(getSwitchesTagMenuType(true))

        showLoadingHeader(false)
        showLoadingCards(false)
        showLoadingMed(false)
        showLoadingActiva(false)

        binding.scrollVHomeErrorCredit.visibility = View.VISIBLE
        showCardViewActinver()
        binding.scrollVHomeCardsCredit.visibility = View.GONE
        binding.headerCredit2.lytHeaderCredit.visibility = View.GONE

        // The keep-buying button returns the user to the home tab.
        binding.btnErrorScreenKeepBuying.setOnClickListener {
            ScreenManager.getInstance().forceGoToTabHome()
        }

        binding.btnOpenActinver.setOnClickListener {
            val intent = Intent(
                AppContext.getInstance().currentActivity,
                ModalWebFintechActivity()::class.java
            )

            val bundle = Bundle()
            // The flag is recomputed at click time from the cached Activa data, so a null
            // hasAccount is passed as false.
            bundle.putBoolean("accountFintech", showCardViewActinver() == true)
            intent.putExtras(bundle)
            AppContext.getInstance().currentActivity.startActivity(intent)
        }
    }

    /**
     * Shows the maintenance investment card only when cached Activa data has an investment with a
     * display name. It then swaps the keep-buying button for the tied layout and labels the button
     * for existing or new accounts. It returns the cached hasAccount, which is null when no data
     * is cached.
     */
    @SuppressLint("SetTextI18n")
    private fun showCardViewActinver(): Boolean? {
        val activaCard = cacheManager.getActiva()
        if (activaCard.data != null && activaCard.data?.investment != null && activaCard.data?.investment?.displayName.toString()
                .isNotEmpty()
        ) {
            binding.lyBtnErrorKeepBuyingTied.visibility = View.VISIBLE
            binding.btnErrorScreenKeepBuying.visibility = View.GONE
            binding.cardviewActinverMaintenance.visibility = View.VISIBLE
            if (activaCard.data?.investment?.hasAccount == true) {
                binding.btnOpenActinver.text =
                    LandingUtils.getLabelValueByKey(
                        labels,
                        "LANDING_MAINTENANCE_INVESTMENTS_BUTTON_TITLE"
                    )
                        .ifEmpty {
                            AppContext.getInstance().context.getString(R.string.gift_login_session)
                        }
            } else {
                binding.btnOpenActinver.text =
                    LandingUtils.getLabelValueByKey(
                        labels,
                        "LANDING_MAINTENANCE_INVESTMENTS_BUTTON_TITLE_CREATE"
                    )
                        .ifEmpty {
                            AppContext.getInstance().context.getString(R.string.btn_fintech_create_account)
                        }
            }
        }
        return activaCard.data?.investment?.hasAccount
    }

    /**
     * Shows the error screen when FirebaseManager reports that the credit percentage check applies
     * to this user, and logs the mv_user_percentage resource as the caller.
     */
    fun validateCreditPercentage() {
        if (FirebaseManager.getInstance().validateCreditoPercentage()) {
            showErrorScreen(R.string.mv_user_percentage)
        }
    }

    /**
     * Orders the activa, MED and card rows. The order is read from the LANDING_ORDER label, then
     * from the cached LANDING labels, then from the default resource. The parsed order is used
     * only when its size equals the current number of child views. For example, 2 parsed entries
     * against 3 rows falls back to the default order, and any exception also falls back to the
     * default.
     */
    fun orderSections() {
        try {
            var sectionsRaw = LandingUtils.getLabelValueByKey(labels, "LANDING_ORDER")

            if (sectionsRaw.isEmpty()) {
                val labelsVO = cacheManager.getLocalLabelsByPrefix("LANDING")
                sectionsRaw = labelsVO.data?.labels?.firstOrNull { label ->
                    label.key == "LANDING_ORDER"
                }?.value ?: AppContext.getInstance().context.getString(R.string.landing_credit_sections_order_default)
            }

            val numberOfChildren = binding.tablelyCreditSections.childCount
            // Backslashes are stripped before parsing, so an escaped JSON string from the label
            // parses as plain JSON.
            val sectionsOrder = LandingUtils.parseSectionOrder(sectionsRaw.replace("\\",""))

            updateTableLayout(
                sectionsOrder = if (numberOfChildren != sectionsOrder.size) {
                    val defaultOrder = AppContext.getInstance().context.getString(R.string.landing_credit_sections_order_default)
                    LandingUtils.parseSectionOrder(defaultOrder)
                } else {
                    sectionsOrder
                }
            )
        } catch (e: Exception) {
            val defaultOrder = AppContext.getInstance().context.getString(R.string.landing_credit_sections_order_default)
            updateTableLayout(
                sectionsOrder = LandingUtils.parseSectionOrder(defaultOrder),
            )
        }
    }

    /**
     * Maps the known section ids to their row views and drops unknown ids. Rows are sorted by
     * position and the container is rebuilt in that order. Views are removed first because a view
     * can have only one parent, and addView rejects a row that is still attached.
     */
    private fun updateTableLayout(sectionsOrder: List<SectionOrder>) {
        val sectionsRow = with(binding) {
            sectionsOrder.mapNotNull { section ->
                when (section.id) {
                    "activa" -> {
                        Pair(activaRow, section.position)
                    }
                    "med" -> {
                        Pair(medRow, section.position)
                    }
                    "cards" -> {
                        Pair(cardRow, section.position)
                    }
                    else -> null
                }
            }
        }

        val sortedSectionRow = sectionsRow.sortedBy { pairView -> pairView.second }

        binding.tablelyCreditSections.removeAllViews()

        sortedSectionRow.forEach { tableRow ->
            binding.tablelyCreditSections.addView(tableRow.first)
        }
    }

    /**
     * Shows the offline retry view in the cards section and hides the list, prompts, shimmer and
     * progress bar. It also clears any pending payment navigation. A tap calls the given function,
     * and does nothing when the function is null.
     */
    fun showErrorCards(function: (() -> Unit)?) {
        CreditHomeAnalytics.logCardsMedErrorLanding(false, getSwitchesTagMenuType(true))
        showLoadingCards(false)
        binding.rowCardContent.rvListCreditCards.visibility = View.GONE
        binding.rowCardContent.cvCreditResumeRequestCard.visibility = View.GONE
        binding.rowCardContent.cvCreditAddRequestCard.visibility = View.GONE
        binding.rowCardContent.tvCreditRequestCardTitle.visibility = View.GONE
        binding.rowCardContent.tvCreditRequestCardDescription.visibility = View.GONE
        binding.rowCardContent.shimmerLyCards.stopShimmer()
        binding.rowCardContent.shimmerLyCards.visibility = View.GONE
        binding.rowCardContent.lyCardsOffline.visibility = View.VISIBLE
        binding.clProgressBar.visibility = View.GONE
        LandingFragment.goToPayment = false
        binding.rowCardContent.lyCardsOffline.setOnClickListener {
            function?.invoke()
        }
    }

    /**
     * Only accountFintech changes. accountPilotFintech is left as it is.
     */
    fun setAccountPilotFintech(accountFintech: Boolean) {
        this.accountFintech = accountFintech
    }

    /**
     * When Activa is switched on, it shows the offline retry view in place of the investment card.
     * Otherwise it hides the Activa row after the next layout pass, and only when that row is
     * attached.
     */
    fun showErrorActiva(callBack: () -> Unit) {
        if (isActivaActive) {
            showLoadingActiva(false)
            binding.rowActinverContent.cardItemActivaCredit.visibility = View.GONE
            binding.rowActinverContent.lyActivaOffline.visibility = View.VISIBLE
            binding.rowActinverContent.lyActivaOffline.setOnClickListener {
                // Counter trace: it starts at 1, so the first tap retries and moves it to 2, and
                // the second tap retries and moves it to 3. Later taps only keep counting until
                // resetReloadActiva runs.
                if (reloadActiva <= 2) {
                    callBack.invoke()
                }
                reloadActiva++
            }
            binding.rowActinverContent.lyActivaData.visibility = View.VISIBLE
        } else {
            if (binding.activaRow.parent != null) {
                context.view?.post {
                    binding.activaRow.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The labels must be stored before loadValues runs, because loadValues reads them from the
     * field.
     */
    fun setLabels(labels: List<Labels>) {
        this.labels = labels
        val labelsDto = LabelsCredit2DTO().apply {
            data = LabelsCredit2DataDTO()
        }

        labelsDto.data?.labels = labels.map { label ->
            label.toLabelCredit2DTO()
        }.toMutableList()

        loadValues()
    }

    /**
     * When card apply is switched on, the application is mapped, cached and shown as the resume
     * card. Otherwise the resume card is hidden and nothing is cached.
     */
    fun showResumeSel(sel: OnlineRequest, cards: List<Cards>?) {
        if (isCardApplyActive) {
            val cardApply =
                CardApplyDto(
                    OnlineRequestToCardApplyMapper.map(sel)
                )
            cacheManager.saveCardApply(cardApply)
            showResumeCardApply(sel = sel, cards = cards)
        } else {
            showResumeCardApply(sel = null, cards = cards)
        }
    }

    /**
     * A null application hides the resume card. Otherwise it hides the add/request prompt, shows
     * the resume card with the product name and image, and wires its click.
     */
    fun showResumeCardApply(sel: OnlineRequest?, cards: List<Cards>?) {
        if (sel == null) {
            binding.rowCardContent.cvCreditResumeRequestCard.visibility = View.GONE

        } else {
            binding.rowCardContent.cvCreditAddRequestCard.visibility = View.GONE
            binding.rowCardContent.tvCreditRequestCardTitle.visibility = View.GONE
            binding.rowCardContent.tvCreditRequestCardDescription.visibility = View.GONE
            binding.rowCardContent.cvCreditResumeRequestCard.visibility = View.VISIBLE
            binding.rowCardContent.cvCreditResumeRequestCard.setOnClickListener {
                CreditHomeAnalytics.logResumeSel(cards?.isEmpty() == true, sel.product)

                // An application in the BWSClientACC_Error status reopens the SEL v2 activity with
                // the in-progress extra. Any other status opens the resume fragment and copies
                // interviewId and tokenIncode into tmpIncodeParams, which stays null if it was
                // null.
                if (sel.appStatus == "BWSClientACC_Error") {
                    context.context?.let { contextFragment ->
                        val intent = Intent(contextFragment, SelV2Activity::class.java).apply {
                            putExtra(
                                "Notification_View",
                                "sel.inProgress"
                            )
                        }
                        contextFragment.startActivity(
                            intent
                        )
                    }
                } else {
                    ScreenManager.getInstance()
                        .showFragmentAnimation(
                            ResumeSelFragment.newInstance(OnlineRequestToCardApplyMapper.map(sel)),
                            "ResumeSelFragment"
                        )
                    AppContext.getInstance().tmpIncodeParams =
                        AppContext.getInstance().tmpIncodeParams?.copy(
                            sel.interviewId,
                            sel.tokenIncode
                        )
                }
            }
            binding.rowCardContent.tvCreditItemResumeRequestCard.text =
                "${
                    LandingUtils.getLabelValueByKey(
                        labels,
                        "LANDING_SECTION_CARDS_CONTINUE_REQUEST_TITLE"
                    ).ifEmpty { context.getString(R.string.btn_continue_request) }
                } ${sel.product.ifEmpty { sel.product }}"

            // The image is set on the main dispatcher. It is launched in a new scope that is tied
            // to no lifecycle, so it may run after the view is gone.
            CoroutineScope(Dispatchers.Main).launch {
                binding.rowCardContent.imgCreditItemResumeRequestCard.setImageDrawable(
                    context.resources.getDrawable(
                        CreditUtilities.getCardImageByTypeLabel(sel.product),
                        null
                    )
                )
            }
        }
    }

    /**
     * The modal shows at most once while the AppContext flag stays set. It needs the data enabled
     * with a non-empty info list, and the flag is set only after the dialog has been requested.
     */
    fun showAntifraudModal(antifraud: AntiFraudModal2DTO.AntiFraudModalData) {
        val wasModalCalled = AppContext.getInstance().isAntiFraudModalCalled
        if (!wasModalCalled && antifraud.enabled && antifraud.infoList.isNotEmpty()) {
            showAntiFraudDialog(antiFraudData = antifraud)
            AppContext.getInstance().isAntiFraudModalCalled = true
        }
    }

    private fun showAntiFraudDialog(antiFraudData: AntiFraudModal2DTO.AntiFraudModalData) {
        AntiFraudInfoBottomSheetFragment.newInstance(antiFraudData)
            .show(
                AppContext.getInstance().currentActivity.supportFragmentManager,
                "AntiFraudInfoBottomSheetFragment"
            )
    }

    /**
     * Hides the Activa row when there is no investment URL, or when Activa is switched off and no
     * go-to-Activa request is pending. Otherwise it binds, stores and caches the investment.
     */
    fun setInvestment(investment: Investments?) {
        if (!isActivaActive && !AppContext.getInstance().isGoToActiva ||
            investment?.investment?.urlActinver.isNullOrEmpty()
        ) {
            binding.activaRow.visibility = View.GONE
        } else {
            // Reaching this branch means urlActinver is non-empty, which needs a non-null
            // investment, so the non-null assertion holds.
            loadInvestments(investment!!)
            this.investment = investment
            cacheManager.saveActiva(InvestmentsToInvestmentsDTOMapper.map(investment))
        }
    }

    /**
     * Binds the investment card and sets both account flags. It then runs at most one pending
     * navigation: isGoToActiva opens the web activity with the new-account flag, and only when
     * that request is absent does LandingFragment.goToActiva open Activa directly. Each flag is
     * cleared once it is used.
     */
    private fun loadInvestments(investments: Investments) {
        showLoadingActiva(false)

        binding.rowActinverContent.lyActivaOffline.visibility = View.GONE
        binding.rowActinverContent.cardItemActivaCredit.visibility = View.VISIBLE
        binding.rowActinverContent.tvItemSavingInvestmentUserNameCredit.text =
            investments.investment?.displayName
        binding.rowActinverContent.tvItemSavingNumberCredit.text =
            investments.investment?.displayNameLink
        accountFintech = investments.investment?.hasAccount == true
        accountPilotFintech = true

        Glide.with(binding.rowActinverContent.imgActivaLogoCredit.context)
            .load(investments.investment?.cardImage)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.actinver_default)
            .error(R.drawable.actinver_default)
            .into(binding.rowActinverContent.imgActivaLogoCredit)

        binding.rowActinverContent.cardItemActivaCredit.setOnClickListener {
            openActiva(investments)
        }

        if (AppContext.getInstance().isGoToActiva) {
            context.hideProgressDialog()
            AppContext.getInstance().isGoToActiva = false
            // The new-account flag is true only when AppContext marks a new account and the
            // investment reports an account.
            val activeNewAccount = AppContext.getInstance().isActiveNewAccount &&
                    (investments.investment?.hasAccount == true)

            val intent = Intent(
                AppContext.getInstance().currentActivity,
                ModalWebFintechActivity()::class.java
            )
            val bundle = Bundle()
            bundle.putBoolean("accountFintech", activeNewAccount)
            intent.putExtras(bundle)
            AppContext.getInstance().currentActivity.startActivity(intent)
        } else if (LandingFragment.goToActiva) {
            context.hideProgressDialog()
            openActiva(investments)
            LandingFragment.goToActiva = false
        }
    }

    /**
     * Starts the web activity, passing whether the investment reports an existing account.
     */
    private fun openActiva(investments: Investments) {
        val intent = Intent(
            AppContext.getInstance().currentActivity,
            ModalWebFintechActivity()::class.java
        )
        val bundle = Bundle()
        bundle.putBoolean("accountFintech", investments.investment?.hasAccount == true)
        intent.putExtras(bundle)
        AppContext.getInstance().currentActivity.startActivity(intent)
    }

    /**
     * Runs after the server deleted a card. It removes the card from secure storage for the
     * current profile, from the card detail cache and the summary cache, and from both stored
     * service properties. It then shows the done alert and calls callback, so the caller reloads
     * without the card.
     */
    fun cardDeletedSuccesfull(
        card: Cards,
        callback: () -> Unit
    ) {
        val secureStorage: SecureStorageHandler = mEzio.storageHandler

        val enrolledCard = EnrolledCardModel()
        enrolledCard.cardId = card.id
        enrolledCard.encryptedCardNumber = card.encryptedCardNumber
        enrolledCard.cardNumber = card.cardNumber
        enrolledCard.cardType = card.productType.uppercase(Locale.ROOT)
        enrolledCard.profileId = Utilities.getUserProfileId()

        secureStorage.deleteCardById(
            enrolledCard,
            Utilities.getUserProfileId()
        )
        cacheManager.removeCardDetails(card.id)
        CreditHomeAnalytics.logErrorDeleteCard(false)
        val propertiesManager = PropertiesManager.getInstance()
        utils.removeProperty(AtgAdapterClient.Operation.GetCardSummaryCredit2.serviceContext)
        propertiesManager.removeProperty(AtgAdapterClient.Operation.SummaryBinsInternal.serviceContext)

        cacheManager.removeCardsSummary()
        AppContext.getInstance().currentActivity.showDoneAlertNotification(
            LandingUtils.getLabelValueByKey(
                labels,
                "LANDING_SECTION_CARDS_OPTION_DELETE_CARD_ALERT_MESSAGE_DONE"
            )
                .ifEmpty {
                    AppContext.getInstance().context.getString(R.string.msj_remove_card)
                }
        )
        callback.invoke()
    }

    /**
     * Provisions an enrolled card from the enrollment response. It needs a stored enrolled mask
     * for the card's encrypted number, and the non-null assertion throws when there is none. An
     * error result deletes the card from secure storage and reports false. Any other result saves
     * the card with its PIN and token and reports true.
     */
    suspend fun provisioningSelCardWithEzio(
        enrollmentDTO: EnrollmentDTO,
        card: EnrollCardEzio,
        function: (Boolean) -> Unit
    ) {
        mEzio.run {
            val previousProvision = storageHandler.getEnrolledMask(
                card.encryptedCardNumber,
                Utilities.getUserProfileId()
            )

            val ezioResult = CreditUtilities.provisioningCard(
                this,
                previousProvision!!,
                enrollmentDTO
            )

            with(card) {
                val cardInfo = EnrolledCardModel().apply {
                    cardId = this@with.cardTypeId
                    encryptedCardNumber = this@with.encryptedCardNumber
                    cardNumber = this@with.cardNumber
                    cardType = this@with.cardType
                    profileId = Utilities.getUserProfileId()
                    pinNumber = enrollmentDTO.data?.pin
                    token = enrollmentDTO.data?.token
                }

                if (ezioResult is Result.Error) {
                    storageHandler.deleteCardById(cardInfo,  Utilities.getUserProfileId())
                    function(false)
                } else {
                    storageHandler.saveCard(cardInfo)
                    function(true)
                }
            }
        }
    }

    /**
     * Schedules the tooltips dialog 500 ms later. The add-on tooltip needs SHOW_MESSAGE, which
     * defaults to true, a running activity and the landing as current fragment. The cards tooltip
     * needs SHOW_CARDS_MESSAGE_UPDATE or SHOW_CARDS_MESSAGE together with newLanding.
     */
    private fun showTooltips(newLanding: Boolean) {
        context.activity?.let { sActivity ->
            mPrefs = sActivity.getSharedPreferences("ShowPopOp", Context.MODE_PRIVATE)
            val wasShowedCVPOP = mPrefs.getBoolean("SHOW_MESSAGE", true)
            var wasShowedCVPOPV2 = mPrefs.getBoolean("SHOW_CARDS_MESSAGE_UPDATE", false)

            if (mPrefs.getBoolean("SHOW_CARDS_MESSAGE", false)) {
                wasShowedCVPOPV2 = true
            }

            val showInfoAddOn =
                (!AppContext.getInstance().currentActivity.isFinishing &&
                    AppContext.getInstance().currentFragment is LandingFragment && wasShowedCVPOP)

            // && binds tighter than ||. For example, with the add-on flag true and newLanding
            // false, the dialog still opens with the cards tooltip flag false.
            if (showInfoAddOn || wasShowedCVPOPV2 && newLanding) {
                Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed(
                    {
                        LandingTooltipsDialogFragment.createDialog(
                            wasShowedCVPOPV2 && newLanding,
                            wasShowedCVPOP,
                            labels,
                            binding.headerCredit2
                        ).show()
                    },
                    500
                )
            }
        }
    }

    /**
     * Returns the card application only when the flow finished as SelFinishedOk and the
     * application has a credit limit, a card number and status code "1". In every other case,
     * including a null tmpIncodeParams, it returns null.
     */
    fun validateSelFinished(): SelCardApplyModel? {
        val selFinishedOk = AppContext.getInstance().tmpIncodeParams?.let {
            if (it.selFinshed != null &&
                it.selFinshed is SelStates.SelFinishedOk &&
                it.cardApply != null &&
                !it.cardApply?.creditLimit.isNullOrEmpty() &&
                !it.cardApply?.cardNumber.isNullOrEmpty() &&
                it.cardApply?.appStatusCode == "1"
            ) {
                it.cardApply
            } else null
        }

        return selFinishedOk
    }

    /**
     * Prepares the trust request for a card that was just issued. It finds the user's card whose
     * encryptedCardNumber equals the application's cardNumber, builds the enrollment model and the
     * trust request, and clears the cached card application before handing both to the callback.
     * With no matching card nothing happens.
     */
    fun buildObjectsToEnroll(
        cardApply: SelCardApplyModel,
        cards: List<Cards>,
        cardTrustCallback: (MakeTheCardReliableRequest, EnrollCardEzio) -> Unit
    ) {
        val cardByEncryptedCardNumber = cards.firstOrNull { card ->
            card.encryptedCardNumber == cardApply.cardNumber
        }

        if (cardByEncryptedCardNumber != null) {
            val cardModel = CardModel().apply {
                cardType = cardApply.type.toString()
                cardNumber = cardApply.cardNumber
                // The model's encrypted number is the application's card number URL-encoded as
                // UTF-8. That encoded value goes into both the enrollment card and the trust
                // request.
                encryptedCardNumber = URLEncoder.encode(cardApply.cardNumber, "utf-8")
                setCreditLimit(cardApply.creditLimit)
                cardTypeId = cardByEncryptedCardNumber.id
            }

            val card = EnrollCardEzio(
                cardByEncryptedCardNumber.id,
                cardModel.encryptedCardNumber.toString(),
                cardModel.cardNumber ?: "",
                cardModel.cardType.toString()
            )

            cacheManager.removeCardApply()

            // The SEL trust activity is used whenever its value is non-null. Only a null value
            // falls back to the weak/hard first-touch choice.
            val rucActivityId =
                RucActivities.SEL_CARD_TRUST.value ?: getRucActivityIdWallet(cardModel.weakHardFlow.orEmpty())

            val cardTrustRequest = MakeTheCardReliableRequest(
                rucActivityId,
                cardModel.encryptedCardNumber.toString(),
                cardModel.cardTypeId.toString(),
                SourceLiverpool.Credit.source,
                Utilities.getRucAndroidDeviceID()
            )

            cardTrustCallback(cardTrustRequest, card)
        }
    }

    /**
     * Only the exact text "weak" selects the soft first-touch activity. Any other value, including
     * empty, selects the hard one.
     */
    private fun getRucActivityIdWallet(flow: String): String {
        return if ("weak" == flow) {
            RucActivities.SOFT_FIRST_TOUCH.value
        } else {
            RucActivities.HARD_FIRST_TOUCH.value
        }
    }
}
