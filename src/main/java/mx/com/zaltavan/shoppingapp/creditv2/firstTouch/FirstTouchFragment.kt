/*
 * Runs the card identity check shown before a protected credit action: for physical cards the user
 * types the CVV, and for some product types also the expiry date, while virtual cards go straight
 * to OTP or enrollment. onCreate reads the card and the requesting action from the arguments and
 * may store the device's state location in the shared view model. onViewCreated then either starts
 * the virtual-card flow or requests labels, whose arrival fills the form through loadValues. The
 * validate button sends the typed data to the view model, and loadObservers turns each resulting
 * state into an OTP screen, a progress dialog, an error alert or the final result screen. On
 * success the final button pops screensToPop screens, sets a reload flag and a fragment result,
 * and calls the PreviousAction callback stored by newInstance.
 */
package mx.com.zaltavan.shoppingapp.creditv2.firstTouch

import android.Manifest
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import fr.arnaudguyon.tabstacker.TabStacker
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import mx.com.mitedor.shoppingapp.creditv2.commons.CreditLocationManager
import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.auth0.Formatter
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.otp.OtpValidationFragment
import mx.com.zaltavan.shoppingapp.creditv2.utilities.CreditUtilities
import mx.com.zaltavan.shoppingapp.databinding.FragmentFirstTouchCredit2Binding
import mx.com.zaltavan.shoppingapp.utils.UiUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Passed as the OtpValidationCallback to every OtpValidationFragment it opens, so OTP success
 * comes back through onSuccessOtpValidation.
 */
class FirstTouchFragment :
    BaseFragment(),
    TabStacker.TabStackInterface,
    OtpValidationFragment.OtpValidationCallback {

    private lateinit var binding: FragmentFirstTouchCredit2Binding
    /**
     * True for product types that also need the expiry date. Only validateDataFlow sets it, and
     * setListeners reads it to decide whether the date field gets its watchers.
     */
    private var dateRequired: Boolean = false
    /**
     * True while the card's back face, which holds the CVV, is shown. rotate toggles it, and the
     * focus listeners check it so that a field flips the card only when the other face is up.
     */
    private var mIsBackVisible = false
    /**
     * Flip animators that rotate reloads on every call. The two out sets hide a face and the two
     * in sets reveal one.
     */
    private var mSetRightOut: AnimatorSet? = null
    private var mSetLeftOut: AnimatorSet? = null
    private var mSetRightCardIn: AnimatorSet? = null
    private var mSetLeftCardIn: AnimatorSet? = null
    /**
     * Scoped to the activity, so its LiveData outlives this view; onDestroyView resets it.
     */
    internal val viewModel by activityViewModel<FirstTouchViewModel>()
    private val cacheManager by inject<CreditCacheManager>()
    /**
     * Kept on the fragment rather than the view, so a rebuilt view does not start the virtual-card
     * flow a second time.
     */
    internal var firstTimeOTP = true
    internal lateinit var card: DataCardDetailsDTO
    /**
     * Number of screens the final success button pops. It is set to 0 for virtual cards, raised by
     * one when the RUC call demands OTP, clamped to at least 1 before use and reset to 1 after.
     * Example: a physical card whose RUC asks for OTP reaches 2.
     */
    internal var screensToPop = 1
    /**
     * Labels from the GetLabels response. The list stays empty when that call fails, so every
     * getLabelValueByKey call returns an empty string and the resource fallbacks are used.
     */
    private var localLabelList: List<LabelCredit2DTO> = arrayListOf()
    /**
     * Readable name of the requesting action, sent to analytics and to the OTP screen.
     * previousActionOriginal keeps the raw key, which goes back in the fragment result.
     */
    private var previousAction: String = ""
    private var previousActionOriginal: String? = ""
    /**
     * Set when OTP succeeds on the path without RUC V2. If a virtual card's view is rebuilt while
     * this is still false, onViewCreated goes back instead of retrying.
     */
    internal var virtualCardOtpValidated = false
    /**
     * True from OTP success until an enrollment result arrives. The delayed check in
     * onSuccessOtpValidation shows the progress dialog again only while it holds.
     */
    private var awaitingEnrollment = false

    /**
     * Read from the cache on first use and kept after that. A missing response gives an empty
     * list, and switchesOn then treats every switch as on.
     */
    private val switchesList by lazy {
        cacheManager.getSwitchesFunctionalities().data?.switches ?: arrayListOf()
    }

    /**
     * Handles the answer to the permission request started in onCreate. Fine location is checked
     * first and coarse second. If neither is granted, nothing is requested and the view model's
     * location is left unchanged.
     */
    private val locationPermissionRequestRuc = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        when {
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                CreditLocationManager.getInstance(ShoppingAppApplication.getAppContext()!!)?.requestLocation(object : CreditLocationManager.CreditLocationListener {
                    override fun onSuccessGetState(locationState: String?) {
                        // The capital's state name is mapped to its short form before matching,
                        // and other names pass through as they are. A null state becomes the text
                        // null through the string template.
                        val geoLoc = if (locationState == "Ciudad de México") {
                            UiUtils.geocodeStateMatch("CDMX")
                        } else {
                            UiUtils.geocodeStateMatch("$locationState")
                        }
                        // Stores the matched state in the shared view model. The CardTrust and
                        // DoEnrollment actions read it back as viewModel.location.
                        viewModel.saveLocationWhenGet(geoLoc)
                    }
                })
            }
            // Reached only when fine location was refused and coarse was granted; the request and
            // mapping are the same as above.
            permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                CreditLocationManager.getInstance(ShoppingAppApplication.getAppContext()!!)?.requestLocation(object : CreditLocationManager.CreditLocationListener {
                    override fun onSuccessGetState(locationState: String?) {
                        val geoLoc = if (locationState == "Ciudad de México") {
                            UiUtils.geocodeStateMatch("CDMX")
                        } else {
                            UiUtils.geocodeStateMatch("$locationState")
                        }
                        viewModel.saveLocationWhenGet(geoLoc)
                    }
                })
            }
        }
    }

    companion object {
        /**
         * Kept in the companion, so one value is shared by all instances and the latest
         * newInstance call sets it. It must be set before any success path calls
         * onSuccessIdentityValidation, or the lateinit read throws.
         */
        private lateinit var callBackToPreviousAction: PreviousAction
        /**
         * Only the card and the action key go into the arguments. The callback is stored
         * statically, outside the Bundle.
         */
        fun newInstance(
            cardData: DataCardDetailsDTO,
            previousFragment: PreviousAction,
            previousAction: String
        ): FirstTouchFragment {
            val fragment = FirstTouchFragment()
            this.callBackToPreviousAction = previousFragment
            val args = Bundle()
            args.putParcelable("card", cardData)
            args.putString("previousAction", previousAction)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was built without a card, so it has to be created through
        // newInstance.
        card = requireArguments().getParcelable("card")!!
        previousActionOriginal = requireArguments().getString("previousAction")
        // Maps the action key to the readable name used for analytics and the OTP screen. An
        // unknown or null key gives an empty name.
        previousAction = when (previousActionOriginal) {
            "justMe" -> "Personalizar tarjeta"
            "medTransfer" -> "Transferencia de saldo de monedero digital"
            "codeBar" -> "Usar en tienda"
            "movements" -> "Movimientos"
            "digitalCard" -> "Tarjeta digital"
            "flexPaymentsCalculator" -> "Creación de plan de pagos"
            "cardTransfer" -> "Transferir saldo a monedero"
            "turnOffCard" -> "Apagar tarjeta"
            "turnOnCard" -> "Prender tarjeta"
            "edoCuenta" -> "Estado de cuenta"
            "paymentsHub" -> "Pago de servicios"
            else -> ""
        }

        // Location is fetched only when this stored flag is on; a missing flag reads as false.
        val isValidationLocationNotEnroll = AppContext.instance.context.getSharedPreferences("prefsCredit", Context.MODE_PRIVATE).getBoolean("SWITCH_SR", false)

        if (isValidationLocationNotEnroll) {
            // If permission is already held, the location is requested directly. Otherwise the
            // permission dialog opens and locationPermissionRequestRuc continues once the user
            // answers.
            if (CreditLocationManager.getInstance(ShoppingAppApplication.getAppContext()!!)?.isLocationPermissionGranted == true) {
                CreditLocationManager.getInstance(ShoppingAppApplication.getAppContext()!!)?.requestLocation(object : CreditLocationManager.CreditLocationListener {
                    override fun onSuccessGetState(locationState: String?) {
                        val geoLoc = if (locationState == "Ciudad de México") {
                            UiUtils.geocodeStateMatch("CDMX")
                        } else {
                            UiUtils.geocodeStateMatch("$locationState")
                        }
                        viewModel.saveLocationWhenGet(geoLoc)
                    }
                })
            } else {
                locationPermissionRequestRuc.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setListeners runs here while dateRequired is still false, so only the CVV listeners are
        // attached at this point. loadValues calls it again after validateDataFlow has settled the
        // date field.
        binding = FragmentFirstTouchCredit2Binding.inflate(inflater, container, false)
        showBottomNavigation(false)
        setListeners()
        // Pans the window instead of resizing it when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // withStarted runs the block once the view lifecycle is at least STARTED, so observers
        // attach and actions fire only then.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                loadObservers()
                // Virtual cards skip the form and clear screensToPop. Only their first arrival
                // starts the flow; on a later view rebuild the fragment goes back unless OTP was
                // validated.
                if (card.isVirtual == true) {
                    screensToPop = 0
                    if (firstTimeOTP) {
                        firstTimeOTP = false
                        // Card fields are converted with toString, so a null field arrives as the
                        // text null. The card number is cut to its last four characters.
                        otpFlow(
                            card.weakHardFlow.toString(),
                            card.encryptedCardNumber.toString(),
                            card.maskedEmailVPL.toString(),
                            card.maskedPhoneNumberVPL.toString(),
                            card.cardNumber.toString().takeLast(4),
                            card.productType?.uppercase(Locale.ROOT).toString()
                        )
                    } else {
                        if (!virtualCardOtpValidated) {
                            goBack()
                        }
                    }
                } else {
                    // Physical cards fetch labels first, and the OnGetLabels state then fills the
                    // form through loadValues.
                    viewModel.executeAction(FirstTouchContract.FirstTouchActions.GetLabels)
                }
            }
        }
    }

    internal fun loadObservers() {
        viewModel.firstTouch.observe(viewLifecycleOwner) { state ->
            // The null that onDestroyView leaves reaches the next screen's observer first.
            if (state == null) return@observe
            // Each state drives one UI step. The enrollment-related states send any non-success
            // result to enrollmentError.
            when (state) {
                is FirstTouchContract.FirstTouchStates.OnErrorValidatingCard -> {
                    onErrorValidatingCard(state.result)
                }
                is FirstTouchContract.FirstTouchStates.Loading -> {
                    showProgressDialog("")
                }
                is FirstTouchContract.FirstTouchStates.OnGetLabels -> {
                    if (state.result is Result.Success) {
                        // A success whose nested label list is missing is handled like a failure,
                        // so the form is filled either way.
                        state.result.data.labels?.data?.labels?.let { labelsSuccess(it) } ?: showOfflineLabels()
                    } else {
                        showOfflineLabels()
                    }
                }
                is FirstTouchContract.FirstTouchStates.OnValidateCard -> {
                    // The card data passed validation, so otpFlow picks the next step from the
                    // switches and the card's weak or hard flow.
                    otpFlow(
                        card.weakHardFlow.toString(),
                        card.encryptedCardNumber.toString(),
                        card.maskedEmailVPL.toString(),
                        card.maskedPhoneNumberVPL.toString(),
                        card.cardNumber.toString().takeLast(4),
                        card.productType?.uppercase(Locale.ROOT).toString()
                    )
                }
                is FirstTouchContract.FirstTouchStates.OnEnrollCard -> {
                    // Ends the DoEnrollment path: success shows the success screen, and any error
                    // goes to enrollmentError.
                    if (state.result is Result.Success) {
                        showFinalScreenValidation(false)
                    } else {
                        enrollmentError((state.result as Result.Error).exception.message.toString())
                    }
                }
                is FirstTouchContract.FirstTouchStates.OnEnrollCardV2 -> {
                    // Success needs no step here because OnCardTrust has already shown the final
                    // screen before sending DoEnrollmentV2. A failure runs enrollmentError, which
                    // replaces that screen with the error result.
                    if (state.result !is Result.Success) {
                        enrollmentError((state.result as Result.Error).exception.message.toString())
                    }
                }
                is FirstTouchContract.FirstTouchStates.OnCardTrust -> {
                    if (state.result is Result.Success) {
                        showFinalScreenValidation(false)
                        // Enrollment V2 starts only after card trust succeeds, with the same card
                        // and the stored location.
                        viewModel.executeAction(FirstTouchContract.FirstTouchActions.DoEnrollmentV2(card, viewModel.location))
                    } else {
                        enrollmentError((state.result as Result.Error).exception.message.toString())
                    }
                }
                is FirstTouchContract.FirstTouchStates.OnRucCardV2 -> {
                    if (state.result is Result.Success) {
                        showFinalScreenValidation(false)
                    } else {
                        // An error message containing otp means an extra check is needed. One more
                        // screen will be on the stack, so screensToPop grows before the OTP screen
                        // opens. Any other error ends in enrollmentError.
                        if ((state.result as Result.Error).exception.message.toString().contains("otp")) {
                            screensToPop++
                            otpRucFlow(card.id.toString())
                        } else {
                            enrollmentError((state.result as Result.Error).exception.message.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the labels before the form is filled, so the texts set by loadValues use them.
     */
    private fun labelsSuccess(labels: List<LabelCredit2DTO>) {
        localLabelList = labels
        loadValues()
    }

    /**
     * Fills the form with no labels, which leaves each text to its resource fallback.
     */
    private fun showOfflineLabels() {
        loadValues()
    }

    private fun loadValues() {
        // Only the colour is set here; the CVV and date watchers change the enabled state once the
        // inputs are complete.
        binding.btnValidateFirstTouchCredit2.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))

        // The fraud warning comes from the cached LANDING labels, not from localLabelList, so it
        // is filled even when the label request failed.
        binding.txtWaringAlertFraud.text = getLandingLabelValueByKey("LANDING_OTP_FRAUD_ALERT_DESC").ifEmpty { AppContext.instance.context.getString(R.string.title_warning_dialog_first_touch) }

        // Only a card whose isVirtual is exactly false gets the form; a null value leaves the
        // fields unfilled.
        if (card.isVirtual == false) {
            binding.svFirstTouchPrincipalScreen.visibility = View.VISIBLE
            binding.svDummyScreen.visibility = View.GONE
            // Runs before setListeners so that dateRequired already matches the product type when
            // the date watchers are decided.
            validateDataFlow()
            setListeners()
            // The front image comes from the card's URL. When the URL is missing or fails to load,
            // a drawable picked by product type is shown instead.
            Glide.with(binding.ivRucVerificationCardLogo.context)
                .load(card.cardImage?.let { Uri.parse(it) })
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(CreditUtilities.getCardImageDrawableByTypeLabel(card.productType.toString().uppercase(Locale.ROOT)))
                .error(CreditUtilities.getCardImageDrawableByTypeLabel(card.productType.toString().uppercase(Locale.ROOT)))
                .into(binding.ivRucVerificationCardLogo)

            // The back image comes from a product-type URL, with a product-type drawable as the
            // placeholder and error fallback.
            Glide.with(binding.ivRucVerificationCardLogoBack.context)
                .load(CreditUtilities.getCardBackImageUrlByTypeLabel(card.productType?.uppercase(Locale.ROOT)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(CreditUtilities.getCardBackImageDrawableByTypeLabel(card.productType?.uppercase(Locale.ROOT)))
                .error(CreditUtilities.getCardBackImageDrawableByTypeLabel(card.productType?.uppercase(Locale.ROOT)))
                .into(binding.ivRucVerificationCardLogoBack)

            // A product type containing the letter k, such as K02, keeps the first name, and
            // others such as L05 get the second. Each title below swaps the first name for this
            // one.
            val namePl: String = if (card.productType.toString().contains("k", ignoreCase = true)) {
                "Alderbrook"
            } else {
                "Brightvale"
            }

            val firstTouchTitle = getLabelValueByKey("FIRST_TOUCH_SECTION_TITLE").ifEmpty { AppContext.instance.context.getString(R.string.text_otp_first_touch_title) }.replace("Alderbrook", namePl)
            binding.tvFirstTouchTitle.text = firstTouchTitle

            val firstTouchSubtitle = getLabelValueByKey("FIRST_TOUCH_SECTION_DESCRIPTION").ifEmpty { AppContext.instance.context.getString(R.string.text_first_touch_subtitle) }.replace("Alderbrook", namePl)
            // The {0} slot becomes an asterisk and the last four digits in the primary text
            // colour. Example: a card ending 1234 shows *1234.
            binding.tvFirstTouchSubtitle.text = HtmlCompat.fromHtml(firstTouchSubtitle.replace("{0}", "<font color='" + getString(R.string.colorPrimaryText) + "'>*" + card.cardNumber?.takeLast(4) + "</font>"), HtmlCompat.FROM_HTML_MODE_LEGACY)

            binding.btnValidateFirstTouchCredit2.text = getLabelValueByKey("FIRST_TOUCH_BTN_VALIDATE").ifEmpty { AppContext.instance.context.getString(R.string.first_touch_button_text) }
            // Built from the bold title followed by the description. With no labels both parts are
            // empty, so the text is empty.
            val titleQuestion = "<b>${getLabelValueByKey("FIRST_TOUCH_INFO_TITLE")}</b>${getLabelValueByKey("FIRST_TOUCH_INFO_DESCRIPTION")}"
            binding.txtQuestionIdentity.text = HtmlCompat.fromHtml(titleQuestion, HtmlCompat.FROM_HTML_MODE_LEGACY)

            val currentText = binding.txtQuestionIdentity.text.isNullOrEmpty()

            // The label text is kept only if it contains both a question mark and the word
            // navegador. Anything else, including an empty text, is replaced by the resource
            // string below.
            val isNotFromNavegador: Boolean = if (!currentText) {
                binding.txtQuestionIdentity.text.contains("?") && binding.txtQuestionIdentity.text.contains("navegador")
            } else {
                false
            }

            // Fallback
            if (!isNotFromNavegador) {
                binding.txtQuestionIdentity.text = AppContext.instance.context.getString(R.string.question_otp_full).replace("Alderbrook", namePl)
            }

            // The name and number drawn over the card image take a colour chosen by product type.
            binding.tvCardUserNameImageFirstTouch.setTextColor(
                ResourcesCompat.getColor(
                    AppContext.instance.currentActivity.resources,
                    CreditUtilities.getTextColorByProductTypeLabel(card.productType?.uppercase(Locale.ROOT).toString()),
                    null
                )
            )
            binding.tvCardUserNameImageFirstTouch.text = card.holderName
            binding.tvCardNumberImageFirstTouch.setTextColor(
                ResourcesCompat.getColor(
                    AppContext.instance.currentActivity.resources,
                    CreditUtilities.getTextColorByProductTypeLabel(card.productType?.uppercase(Locale.ROOT).toString()),
                    null
                )
            )
            binding.tvCardNumberImageFirstTouch.text = card.cardNumber
            // Set here rather than in setListeners, so the button acts only on physical cards
            // whose form was filled.
            binding.btnValidateFirstTouchCredit2.setOnClickListener {
                val analytics = FirstTouchAnalytics()
                // Logs the attempt before validation, so it is recorded even when the inputs are
                // incomplete.
                analytics.logScreenRucValidation(card.weakHardFlow.toString(), card.cardNumber.toString().takeLast(4), card.displayName.toString(), previousAction, previousAction)
                // Invalid input keeps the form on screen with field errors. Valid input hides it
                // behind the placeholder screen while the view model works.
                if (isValidCard()) {
                    binding.svFirstTouchPrincipalScreen.visibility = View.GONE
                    binding.svFirstTouchFinalScreen.visibility = View.GONE
                    binding.svDummyScreen.visibility = View.VISIBLE
                    if (switchesOn("FUNCTIONALITY_RUC_V2")) {
                        val cvv = binding.edtCardCvvFirstTouch.text.toString()
                        // The slash is removed, so 08/27 becomes 0827. When the date field is
                        // hidden and empty, the current month and year are sent instead.
                        val expDate = binding.edtCardExpireDateFirstTouch.text.toString().replace("/", "").ifEmpty { CreditUtilities.getCurrentMonthYear() }
                        viewModel.executeAction(FirstTouchContract.FirstTouchActions.RucCardV2(card.id.toString(), cvv, expDate, card.isVirtual.toString(), "false"))
                    } else {
                        val cvv = binding.edtCardCvvFirstTouch.text.toString()
                        val expDate = binding.edtCardExpireDateFirstTouch.text.toString().replace("/", "")
                        // Without RUC V2 the view model validates the card data itself, and its
                        // resulting state continues the flow in loadObservers.
                        viewModel.executeAction(FirstTouchContract.FirstTouchActions.ValidateCardInfo(card, cvv, expDate))
                    }
                }
            }
        }
    }

    private fun setListeners() {
        // Focusing the CVV shows the card's back, flipping only when the front is up.
        binding.edtCardCvvFirstTouch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (!mIsBackVisible) {
                    rotate()
                }
            }
        }
        binding.edtCardCvvFirstTouch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button is enabled only once the CVV has three characters and, when the date
                // field is visible, the date has all five characters including the slash. Any
                // other CVV length disables it.
                if (s.toString().length == 3) {
                    hideKeyboard()
                    if (binding.edtCardCvvFirstTouch.text.toString().length == 3) {
                        if (binding.tilCardExpireDateFirstTouch.isVisible) {
                            binding.btnValidateFirstTouchCredit2.isEnabled = binding.edtCardExpireDateFirstTouch.text.toString().length == 5
                            binding.btnValidateFirstTouchCredit2.setBackgroundColor(resources.getColor(if (binding.btnValidateFirstTouchCredit2.isEnabled) R.color.colorPrimary else R.color.btn_disabled_new, null))
                        } else {
                            binding.btnValidateFirstTouchCredit2.isEnabled = true
                            binding.btnValidateFirstTouchCredit2.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
                        }
                    } else {
                        binding.btnValidateFirstTouchCredit2.isEnabled = false
                        binding.btnValidateFirstTouchCredit2.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                    }
                } else {
                    binding.btnValidateFirstTouchCredit2.isEnabled = false
                    binding.btnValidateFirstTouchCredit2.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                }
                // Shows the typed CVV, masked, on the card's back face after every change.
                binding.tvCvvNumberImageBackFirstTouch.text = CreditUtilities.maskCvv(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The date listeners exist only for product types that need the date, as decided by
        // validateDataFlow.
        if (dateRequired) {
            binding.edtCardExpireDateFirstTouch.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (mIsBackVisible) {
                        rotate()
                    }
                }
            }
            binding.edtCardExpireDateFirstTouch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Typing the second character (start 1, nothing replaced) appends a slash, so
                    // typing 1 and then 2 gives 12/. Deleting does not trigger this, since before
                    // is then non-zero.
                    if (start == 1 && before == 0) {
                        binding.edtCardExpireDateFirstTouch.append("/")
                    }

                    // Any edit that starts before position 5 disables the button. The second
                    // watcher enables it again once the date is complete.
                    if (start < 5) {
                        binding.btnValidateFirstTouchCredit2.isEnabled = false
                        binding.btnValidateFirstTouchCredit2.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // This second watcher works on the finished text after each change.
            binding.edtCardExpireDateFirstTouch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // At the full MM/YY length the date is checked, and the button is enabled only
                    // if the CVV is also complete.
                    if (binding.edtCardExpireDateFirstTouch.text?.length == 5) {
                        hideKeyboard()
                        validateDate(binding.edtCardExpireDateFirstTouch.text.toString())
                        if (binding.edtCardCvvFirstTouch.text.toString().length == 3) {
                            binding.btnValidateFirstTouchCredit2.isEnabled = binding.edtCardExpireDateFirstTouch.text.toString().length == 5
                            binding.btnValidateFirstTouchCredit2.setBackgroundColor(resources.getColor(if (binding.btnValidateFirstTouchCredit2.isEnabled) R.color.colorPrimary else R.color.btn_disabled_new, null))
                        } else {
                            binding.btnValidateFirstTouchCredit2.isEnabled = false
                            binding.btnValidateFirstTouchCredit2.setBackgroundColor(resources.getColor(R.color.btn_disabled_new, null))
                        }
                    } else if (binding.edtCardExpireDateFirstTouch.text?.length == 3) {
                        val lastChar = binding.edtCardExpireDateFirstTouch.text.toString().substring(binding.edtCardExpireDateFirstTouch.text.toString().length - 1)
                        if (lastChar != "/") {
                            val firstPart = binding.edtCardExpireDateFirstTouch.text.toString().substring(0, 2)
                            val secondPart = binding.edtCardExpireDateFirstTouch.text.toString().substring(binding.edtCardExpireDateFirstTouch.text.toString().length - 1)
                            binding.edtCardExpireDateFirstTouch.setText("$firstPart/$secondPart")
                            binding.edtCardExpireDateFirstTouch.setSelection(4)
                        }
                    }
                }
            })
        }
    }

    /**
     * Checks only the visible fields: an expiry with four digits once the slash is removed, and a
     * three-character CVV. The first failure sets its field error and returns; only a full pass
     * clears both errors. Whether the date is valid is checked in validateDate, not here.
     */
    private fun isValidCard(): Boolean {
        if (binding.tilCardExpireDateFirstTouch.isVisible) {
            if (binding.edtCardExpireDateFirstTouch.text.toString().replace("/", "").length != 4) {
                binding.tilCardExpireDateFirstTouch.error = AppContext.instance.context.getString(R.string.text_add_card_required_field_credit_2)
                return false
            }
        }
        if (binding.tilCardCvvFirstTouch.isVisible) {
            if (binding.edtCardCvvFirstTouch.text.toString().length != 3) {
                binding.tilCardCvvFirstTouch.error = AppContext.instance.context.getString(R.string.text_add_card_required_field_credit_2)
                return false
            }
        }
        cleanError()
        return true
    }

    private fun cleanError() {
        binding.tilCardExpireDateFirstTouch.error = ""
        binding.tilCardCvvFirstTouch.error = ""
    }

    /**
     * Clears the error, then flags the date if it is malformed or not after the current date. It
     * does not change the button.
     */
    private fun validateDate(creditCardExpirationDate: String) {
        binding.tilCardExpireDateFirstTouch.error = ""
        if (!CreditUtilities.isValidDate(creditCardExpirationDate) || !CreditUtilities.isAfterCurrentDate(creditCardExpirationDate)) {
            binding.tilCardExpireDateFirstTouch.error = AppContext.instance.context.getString(R.string.ingresa_fecha_valida)
        }
    }

    /**
     * Reloads the four animators on each call, then starts the pair for the current face. Front to
     * back uses right-in and left-out; back to front uses left-in and right-out. The face views
     * switch at once and the flag toggles afterwards.
     */
    private fun rotate() {
        mSetRightOut = AnimatorInflater.loadAnimator(context, R.animator.card_flip_right_out) as AnimatorSet
        mSetLeftOut = AnimatorInflater.loadAnimator(context, R.animator.card_flip_left_out) as AnimatorSet
        mSetRightCardIn = AnimatorInflater.loadAnimator(context, R.animator.card_flip_right_in) as AnimatorSet
        mSetLeftCardIn = AnimatorInflater.loadAnimator(context, R.animator.card_flip_left_in) as AnimatorSet
        if (!mIsBackVisible) {
            binding.clFirstTouchCardBack.visibility = View.VISIBLE
            binding.clFirstTouchCardFront.visibility = View.GONE
            mSetRightCardIn?.setTarget(binding.clFirstTouchCardBack)
            mSetLeftOut?.setTarget(binding.clFirstTouchCardFront)
            mSetRightCardIn?.start()
            mSetLeftOut?.start()
        } else {
            binding.clFirstTouchCardFront.visibility = View.VISIBLE
            binding.clFirstTouchCardBack.visibility = View.GONE
            mSetLeftCardIn?.setTarget(binding.clFirstTouchCardFront)
            mSetRightOut?.setTarget(binding.clFirstTouchCardBack)
            mSetLeftCardIn?.start()
            mSetRightOut?.start()
        }
        mIsBackVisible = !mIsBackVisible
    }

    private fun validateDataFlow() {
        // Maps product types to whether the expiry date is needed. An unlisted or null type
        // returns early, leaving dateRequired and both fields as they were.
        when (card.productType?.uppercase(Locale.ROOT)) {
            "K01", "L01", "L02", "L03", "L10" -> {
                dateRequired = true
            }
            "K02", "K03", "K04", "L04", "L05", "L06", "L08", "L09" -> {
                dateRequired = false
            }
            else -> {
                return
            }
        }
        binding.tilCardCvvFirstTouch.visibility = View.VISIBLE
        if (dateRequired) {
            binding.tilCardExpireDateFirstTouch.visibility = View.VISIBLE
        } else {
            binding.tilCardExpireDateFirstTouch.visibility = View.GONE
        }
    }


    /**
     * Looks up a key in the fetched labels. An unknown key or a failed fetch gives an empty
     * string, which callers replace with a resource through ifEmpty.
     */
    private fun getLabelValueByKey(key: String): String {
        val label = localLabelList.find { it.key == key }
        return label?.value ?: ""  // Return an empty string if not found
    }

    /**
     * Reads from the cached labels with the LANDING prefix rather than from the fetched list.
     */
    private fun getLandingLabelValueByKey(key: String): String {
        val value = cacheManager.getLocalLabelByPrefix("LANDING")?.find { it.key == key }?.value
        return value ?: ""
    }

    /**
     * With RUC V2 on, it sends RucCardV2 with an empty CVV and the typed or current month-year
     * date, and the resulting state decides whether OTP follows. Otherwise a weak flow enrolls
     * directly, through card trust when enrollment V2 is on. Any other flow goes back and opens
     * the OTP screen with this fragment as the callback.
     */
    internal fun otpFlow(weakHardFlow: String, encryptedCardNumber: String, maskedEmailVPL: String, maskedPhoneNumberVPL: String, cardNumber: String, productType: String) {
        if (switchesOn("FUNCTIONALITY_RUC_V2")) {
            val expDate = binding.edtCardExpireDateFirstTouch.text.toString().replace("/", "").ifEmpty { CreditUtilities.getCurrentMonthYear() }
            viewModel.executeAction(FirstTouchContract.FirstTouchActions.RucCardV2(card.id.toString(), "", expDate, card.isVirtual.toString(), "false"))
        } else {
            if (weakHardFlow.equals("weak", true)) {
                if (switchesOn("FUNCTIONALITY_ENROLLMENT_V2")) {
                    viewModel.executeAction(FirstTouchContract.FirstTouchActions.CardTrust(card, viewModel.location))
                } else {
                    viewModel.executeAction(FirstTouchContract.FirstTouchActions.DoEnrollment(card, viewModel.location))
                }
            } else {
                goBack()
                ScreenManager.getInstance().showFragmentAnimation(OtpValidationFragment.newInstance(weakHardFlow, encryptedCardNumber, maskedEmailVPL, maskedPhoneNumberVPL, cardNumber, productType, this, card, previousAction), "OtpValidationFragment")
            }
        }
    }

    /**
     * Opens the OTP screen when a RUC response demands it. The flow is fixed to hard, and the card
     * id goes where otpFlow passes the encrypted number.
     */
    private fun otpRucFlow(id: String) {
        ScreenManager.getInstance().showFragmentAnimation(OtpValidationFragment.newInstance("hard", id, card.maskedEmailVPL.toString(), card.maskedPhoneNumberVPL.toString(), card.cardNumber.toString().takeLast(4), card.productType.toString(), this, card, previousAction), "OtpValidationFragment")
    }

    /**
     * Shows the result in two steps: the banner, texts and button are set at once, and the final
     * screen replaces the form after 800 ms. isError picks the icon, the texts and what the button
     * does. Both outcomes clear the cached card summary and this card's details.
     */
    private fun showFinalScreenValidation(isError: Boolean) {
        awaitingEnrollment = false
        hideProgressDialog()
        binding.ivTvFirstTouchFinalScreenBanner.setImageResource(if (isError) R.drawable.ic_validation_error else R.drawable.ic_checked_confirmation)

        // Uses the current thread's looper and falls back to the main looper.
        Handler(Looper.myLooper() ?: Looper.getMainLooper()!!).postDelayed({
            hideProgressDialog()
            binding.svFirstTouchPrincipalScreen.visibility = View.GONE
            binding.svDummyScreen.visibility = View.GONE
            binding.svFirstTouchPrincipalScreen.visibility = View.GONE
            binding.svFirstTouchFinalScreen.visibility = View.VISIBLE
        }, 800)

        binding.btnValidateFirstTouchCredit2.visibility = View.GONE
        binding.btnFirstTouchFinalScreen.visibility = View.VISIBLE
        binding.svFirstTouchPrincipalScreen.visibility = View.GONE
        // Success button: pops screensToPop screens (a 0 left by the virtual-card path becomes 1)
        // and resets the count to 1. It then sets the reload flag, sends the original action key
        // as a fragment result and calls the static callback.
        binding.btnFirstTouchFinalScreen.setOnClickListener {
            if (screensToPop < 1) {
                screensToPop = 1
            }
            ScreenManager.getInstance().popFragment(screensToPop)
            screensToPop = 1
            if (!isError) {
                val sharedPref = AppContext.instance.context.getSharedPreferences("credit_flow_prefs", Context.MODE_PRIVATE)
                with(sharedPref.edit()) {
                    putBoolean("force_reload_detail_card", true)
                    apply()
                }
                parentFragmentManager.setFragmentResult("validation_request_key", bundleOf("action_key" to previousActionOriginal))
                callBackToPreviousAction.onSuccessIdentityValidation()
            }
        }

        val currentDate = Date()
        // The current time is formatted to text and parsed back, then formatted again for the
        // Mexican date helper.
        val newFormat = Formatter.getInstance().GetDateFormatDate("dd-M-yyyy hh:mm:ss", Formatter.getInstance().GetDateFormatString("dd-M-yyyy hh:mm:ss", currentDate))
        val getDate = Formatter.getInstance().GetDateFormatString("dd-M-yyyy hh:mm:ss", newFormat)
        binding.tvFirstTouchFinalScreenTime.text = Utilities.getDateWithMexicanFormat2(getDate)
        // On error the listener set above is replaced, so the button pops one screen and sends no
        // success result.
        if (isError) {
            binding.tvFirstTouchFinalScreenBannerTitle.text = AppContext.instance.context.getString(R.string.text_first_touch_final_confirmation_banner_title_error)
            binding.tvFirstTouchFinalScreenTitle.text = AppContext.instance.context.getString(R.string.text_first_touch_final_screen_title_error)
            binding.tvFirstTouchFinalScreenDescription1.text = HtmlCompat.fromHtml("Los datos de tu Tarjeta <font color='" + getString(R.string.colorPrimaryText) + "'>Term. *" + card.cardNumber?.takeLast(4) + "</font> no pudieron ser validados correctamente.", HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tvFirstTouchFinalScreenDescription2.text = AppContext.instance.context.getString(R.string.text_first_touch_final_screen_description2_error)
            binding.btnFirstTouchFinalScreen.setOnClickListener {
                ScreenManager.getInstance().popFragment()
            }
        } else {
            binding.tvFirstTouchFinalScreenBannerTitle.text = AppContext.instance.context.getString(R.string.text_first_touch_final_confirmation_banner_title_success)
            binding.tvFirstTouchFinalScreenTitle.text = AppContext.instance.context.getString(R.string.text_first_touch_final_screen_title_success)
            binding.tvFirstTouchFinalScreenDescription1.text = HtmlCompat.fromHtml("Los datos de tu <font color='" + AppContext.instance.context.getString(R.string.colorPrimaryText) + "'>Tarjeta Term. *" + card.cardNumber?.takeLast(4) + "</font> fueron verificados correctamente.", HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.tvFirstTouchFinalScreenDescription2.text = AppContext.instance.context.getString(R.string.text_first_touch_final_screen_description2_success)
        }
        // The cached card data is removed whatever the outcome.
        cacheManager.removeCardsSummary()
        cacheManager.removeCardDetails(card.id)
    }

    /**
     * Re-enables the inputs and clears awaitingEnrollment at once. After 500 ms it shows the alert
     * and calls showFinalScreenValidation(true), whose own 800 ms delay puts up the error screen
     * about 1300 ms after the failure.
     */
    private fun enrollmentError(errorMessage: String) {
        binding.btnValidateFirstTouchCredit2.isEnabled = true
        binding.btnValidateFirstTouchCredit2.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
        binding.edtCardCvvFirstTouch.isEnabled = true
        binding.edtCardExpireDateFirstTouch.isEnabled = true
        awaitingEnrollment = false
        hideProgressDialog()

        Handler(Looper.myLooper() ?: Looper.getMainLooper()!!).postDelayed({
            hideProgressDialog()
            showErrorAlertNotification(errorMessage)
            binding.svFirstTouchPrincipalScreen.visibility = View.VISIBLE
            binding.svFirstTouchFinalScreen.visibility = View.GONE
            binding.svDummyScreen.visibility = View.GONE
            showFinalScreenValidation(true)
        }, 500)
    }

    /**
     * Unlike enrollmentError, it returns straight to the form with the inputs enabled and shows no
     * final screen.
     */
    private fun onErrorValidatingCard(result: String) {
        hideProgressDialog()
        binding.btnValidateFirstTouchCredit2.isEnabled = true
        binding.btnValidateFirstTouchCredit2.setBackgroundColor(resources.getColor(R.color.colorPrimary, null))
        binding.edtCardCvvFirstTouch.isEnabled = true
        binding.edtCardExpireDateFirstTouch.isEnabled = true
        showErrorAlertNotification(result)
        binding.svDummyScreen.visibility = View.GONE
        binding.svFirstTouchFinalScreen.visibility = View.GONE
        binding.svFirstTouchPrincipalScreen.visibility = View.VISIBLE
    }

    /**
     * Runs when the OTP screen succeeds. Without RUC V2 the inputs lock and enrollment starts.
     * With RUC V2 the check is already complete, so it sets the reload flag and the fragment
     * result and calls the callback directly.
     */
    override fun onSuccessOtpValidation() {
        if (!switchesOn("FUNCTIONALITY_RUC_V2")) {
            binding.btnValidateFirstTouchCredit2.isEnabled = false
            binding.btnValidateFirstTouchCredit2.setBackgroundColor(AppContext.instance.context.resources.getColor(R.color.btn_disabled_new, null))
            binding.edtCardCvvFirstTouch.isEnabled = false
            binding.edtCardExpireDateFirstTouch.isEnabled = false
            virtualCardOtpValidated = true
            awaitingEnrollment = true
            showProgressDialog(" ")
            // One second later the dialog is shown again, but only if no enrollment result has
            // cleared awaitingEnrollment in the meantime.
            Handler(Looper.myLooper() ?: Looper.getMainLooper()!!).postDelayed({
                if (awaitingEnrollment) showProgressDialog(" ")
            }, 1000)
            if (switchesOn("FUNCTIONALITY_ENROLLMENT_V2")) {
                viewModel.executeAction(FirstTouchContract.FirstTouchActions.CardTrust(card, viewModel.location))
            } else {
                viewModel.executeAction(FirstTouchContract.FirstTouchActions.DoEnrollment(card, viewModel.location))
            }
        } else {
            val sharedPref = AppContext.instance.context.getSharedPreferences("credit_flow_prefs", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putBoolean("force_reload_detail_card", true)
                apply()
            }
            val bundle = bundleOf("action_key" to previousActionOriginal)
            parentFragmentManager.setFragmentResult("validation_request_key", bundle)

            // Physical cards pop one screen here; virtual cards pop none.
            if (card.isVirtual != true) {
                ScreenManager.getInstance().popFragment()
            }

            screensToPop = 1
            hideProgressDialog()
            callBackToPreviousAction.onSuccessIdentityValidation()
        }
    }

    /**
     * A switch missing from the list counts as enabled. Example: with no cached switches, RUC V2
     * and enrollment V2 are both taken as on.
     */
    private fun switchesOn(key: String): Boolean {
        val switchItem = switchesList.find { it.key == key }
        return switchItem?.enabled ?: true
    }

    /**
     * Gives TabStacker the current view to keep for this tab. Nothing is written to the bundle,
     * and the other TabStacker callbacks do nothing.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return this.view
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {
    }

    override fun onTabFragmentPresented(presentReason: TabStacker.PresentReason?) {
    }

    override fun onTabFragmentDismissed(dismissReason: TabStacker.DismissReason?) {
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the card from the arguments, replacing any card object set since onCreate.
        card = requireArguments().getParcelable("card")!!

        // The header title falls back to a resource string while the title label is not in
        // localLabelList.
        interactionListener.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            getLabelValueByKey("FIRST_TOUCH_TITLE").ifEmpty { AppContext.instance.context.getString(R.string.verificacion_identidad) },
            false
        )
    }

    /**
     * Implemented by the screen that asked for validation. It is called after a successful check,
     * either from the final button or from the RUC V2 OTP path.
     */
    interface PreviousAction {
        fun onSuccessIdentityValidation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears interactionListener so this fragment holds no reference to it after destruction.
        interactionListener = null
    }

    override fun onDestroyView() {
        // Observers are removed before the LiveData is set to null, so this view does not react to
        // its own reset.
        viewModel.firstTouch.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }
}
