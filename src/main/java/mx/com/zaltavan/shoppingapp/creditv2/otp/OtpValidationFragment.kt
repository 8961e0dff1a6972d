/*
 * Runs a one-time-password check for a card. It loads OTP settings, lets the user pick email or
 * SMS, requests a code, accepts a six-digit entry and then shows a success screen or hands control
 * back. All server work goes through the activity-scoped OtpValidationViewModel via executeAction.
 * Each result comes back as an OtpValidationStates value on viewModel.otp, and loadObservers
 * routes it to one handler per state. The order is fixed: onCreate reads arguments and labels,
 * then onViewCreated attaches observers and requests functionality, and only that success wires
 * the listeners and fills the limits and messages that later handlers read. An SMS User Consent
 * receiver registered at creation can fill the code field from an incoming message.
 */
package mx.com.zaltavan.shoppingapp.creditv2.otp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted

import com.dynatrace.android.callback.Callback
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import fr.arnaudguyon.tabstacker.TabStacker

import java.util.Date

import kotlinx.coroutines.launch

import mx.com.zaltavan.atgadapterclient.dto.credit2.cardsCredit.DataCardDetailsDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.labels.LabelCredit2DTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.otp.GenerateOtpDataDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.OtpFunctionalityDTO
import mx.com.zaltavan.atgadapterclient.dto.credit2.switches.SwitchCredit2DTO
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.auth0.Formatter
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Utilities
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment
import mx.com.zaltavan.shoppingapp.common.managers.ScreenManager
import mx.com.zaltavan.shoppingapp.creditv2.commons.BottomSheetInformativeFragment
import mx.com.zaltavan.shoppingapp.creditv2.firstTouch.FirstTouchAnalytics
import mx.com.zaltavan.shoppingapp.creditv2.otp.OtpValidationContract.OtpValidationActions
import mx.com.zaltavan.shoppingapp.creditv2.otp.OtpValidationContract.OtpValidationActions.GenerateNewRucOTP
import mx.com.zaltavan.shoppingapp.creditv2.otp.OtpValidationContract.OtpValidationActions.GenerateOTP
import mx.com.zaltavan.shoppingapp.creditv2.otp.OtpValidationContract.OtpValidationStates
import mx.com.zaltavan.shoppingapp.databinding.FragmentOtpChooseVerificationCreditoBinding
import mx.com.zaltavan.shoppingapp.storelocator.view.mainoption.MainOptionFragment

import org.koin.core.component.KoinComponent
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.inject

/**
 * Also implements TabStacker.TabStackInterface so the tab stack can save and present it.
 * KoinComponent lets it inject CreditCacheManager directly.
 */
class OtpValidationFragment : BaseFragment(), TabStacker.TabStackInterface, KoinComponent {
    lateinit var binding: FragmentOtpChooseVerificationCreditoBinding
    /**
     * Last counterRequest reported by the server after a code is generated. The resend link
     * compares it with maxGenerateCode.
     */
    private var actualAttempts = 0
    private lateinit var localLabelsList: List<LabelCredit2DTO>
    private lateinit var fragmentTitle : String
    lateinit var encryptedCardNumber : String
    lateinit var previousAction : String
    /**
     * Defaults to empty, but onCreate overwrites it from the arguments bundle.
     */
    var location: String = ""
    lateinit var lastFourDigits : String
    lateinit var productType : String
    private lateinit var rucFlow : String
    private lateinit var maskedEmail : String
    private lateinit var maskedPhone : String
    private lateinit var maxAttempts : String
    internal val viewModel: OtpValidationViewModel by activityViewModel()
    /**
     * Holds the settings DTO from the functionality call. Until that call succeeds it is an empty
     * DTO, so the label lookups in onSucccessOtpGenerate fall through their null-safe chains.
     */
    private var localOtpFunctionality: OtpFunctionalityDTO? = OtpFunctionalityDTO()
    /**
     * Stays empty until onSucccessFunctionality copies the technical message. Error handlers that
     * run before then show an empty or fallback text.
     */
    private var errorService: String = ""
    private lateinit var errorOtpCode : String
    private lateinit var channel: String
    private lateinit var errorNoPin : String
    private val cacheManager: CreditCacheManager by inject()
    /**
     * These three defaults (3, 5 and 5 seconds) are replaced by server values in
     * onSucccessFunctionality before any code can be generated.
     */
    private var maxRetryNumber = 3
    private var maxGenerateCode = 5
    private var timeToResend = 5

    /**
     * Request codes passed back to onActivityResult. Value 2 marks the SMS consent screen, and 3
     * is checked there for an authentication result.
     */
    private val smsConsentRequest = 2
    private val notAuthenticate = 3

    /**
     * Read from the cache once, on the first switchesOn call. If the cached response has no data,
     * the list is empty.
     */
    private val switchesList : List<SwitchCredit2DTO> by lazy {
        val switchesResponse = cacheManager.getSwitchesFunctionalities()
        val switchesDto = switchesResponse.data
        switchesDto?.switches ?: arrayListOf()
    }

    /**
     * A switch missing from the list counts as enabled. For example, with an empty switch list,
     * switchesOn("FUNCTIONALITY_RUC_V2") returns true and the newer generate action is used. Only
     * the first entry with a matching key is consulted.
     */
    fun switchesOn(code: String): Boolean {
        return switchesList.firstOrNull { it.key == code }?.enabled ?: true
    }

    companion object {
        /**
         * Kept in the companion object, not in the arguments. These hold the values from the
         * latest newInstance call and are shared by every instance. card is only assigned when a
         * non-null DataCardDetailsDTO is passed.
         */
        private lateinit var card: DataCardDetailsDTO
        private lateinit var otpValidationCallback1: OtpValidationCallback
        /**
         * Builds the fragment. The string inputs go into the arguments bundle, which onCreate
         * reads back by the same keys, so a key renamed here must be renamed there too.
         */
        fun newInstance(
            rucFlow : String,
            encryptedCardNumber: String,
            maskedEmail: String,
            maskedPhone: String,
            lastFourDigits: String,
            productType: String,
            otpValidationCallback: OtpValidationCallback,
            dataCardDetailsDTO: DataCardDetailsDTO? = null,
            previousAction: String,
            location: String? = ""
        ): OtpValidationFragment {
            val fragment = OtpValidationFragment()
            otpValidationCallback1 = otpValidationCallback
            dataCardDetailsDTO?.let {
                card = it
            }
            val args = Bundle()
            args.putString("rucFlow", rucFlow)
            args.putString("encryptedCardNumber", encryptedCardNumber)
            args.putString("maskedEmail", maskedEmail)
            args.putString("maskedPhone", maskedPhone)
            args.putString("lastFourDigits", lastFourDigits)
            args.putString("productType", productType)
            args.putString("previousAction", previousAction)
            args.putString("location", location)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container. Every later handler reaches
        // views through this field.
        binding = FragmentOtpChooseVerificationCreditoBinding.inflate(inflater, container, false)
        showBottomNavigation(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // withStarted runs the block once the view lifecycle reaches STARTED. Observers are
        // attached first, then GetFunctionality is issued, so its Loading and result states reach
        // the handlers below.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.withStarted {
                loadObservers()
                viewModel.executeAction(OtpValidationActions.GetFunctionality)
            }
        }
    }

    /**
     * Maps each state to its handler. Both success branches cast result to Result.Success and
     * force-unwrap the payload, so a success state must carry non-null otpGenerated or
     * functionality data. Other states are ignored.
     */
    fun loadObservers(){
        viewModel.otp.observe(viewLifecycleOwner){
            when(it) {
                is OtpValidationStates.Loading -> showProgressDialog(" ")
                is OtpValidationStates.OnErrorGenerateOTP -> onErrorOtpGenerated()
                is OtpValidationStates.OnErrorGetFunctionality -> onErrorFunctionality()
                is OtpValidationStates.OnErrorValidateOTP -> onErrorOtpValidate(it.code)
                is OtpValidationStates.OnSuccessGenerateOTP -> onSucccessOtpGenerate((it.result as Result.Success).data.otpGenerated!!, it.result.data.identifier.toString())
                is OtpValidationStates.OnSuccessGetFunctionality -> onSucccessFunctionality((it.result as Result.Success).data.functionality!!)
                is OtpValidationStates.OnSuccessValidateOTP -> onSucccessOtpValidate()
                else -> {}
            }
        }
    }

    /**
     * Called only from onSucccessFunctionality, so no button or link on the choose screen reacts
     * until the OTP settings have loaded.
     */
    private fun setListeners(){
        binding.apply {
            tvDataInfoNotCorrect.setOnClickListener {
                // A productType containing the letter k in either case selects one app name, and
                // anything else selects the other. The same test decides the product name in the
                // analytics calls below.
                val productType = if (productType.contains("k", true)) AppContext.getInstance().context.getString(
                    R.string.text_app_zaltavan) else AppContext.getInstance().context.getString(R.string.text_app_liverpool)
                BottomSheetInformativeFragment.newInstance(
                    title = getString(R.string.text_otp_data_not_correct),
                    description = getString(R.string.text_otp_data_not_correct_modal_description).replace("Portamar",productType)
                ).show(AppContext.getInstance().currentActivity.supportFragmentManager, "BottomSheetCardOptionsFragment")
            }
            // Maps the checked radio to the channel code sent to the server: email becomes 1, SMS
            // becomes 2, and anything else becomes empty. The validate button is enabled whenever
            // the checked id is not 0.
            radioGroupOtpChoose.setOnCheckedChangeListener { _, id ->
                btnValidateOtpCredit2.isEnabled = id != 0
                channel = when (id) {
                    radioEmailOtp.id -> "1"
                    radioSmsOtp.id -> "2"
                    else -> ""
                }
            }
            // On the choose screen this button requests a code. Once a code is issued,
            // onSucccessOtpGenerate replaces this listener.
            btnValidateOtpCredit2.setOnClickListener {
                // Disabled first, so that further taps cannot send another request while the call
                // runs. onErrorOtpGenerated turns it back on after a failure.
                btnValidateOtpCredit2.isEnabled= false
                val firstTouchAnalytics = FirstTouchAnalytics()
                firstTouchAnalytics.logRucUpdatePersonalData(
                    productName = if (productType.contains("k", true)) AppContext.getInstance().context.getString(R.string.text_app_zaltavan) else AppContext.getInstance().context.getString(
                            R.string.text_app_liverpool),
                    holderType = AppContext.getInstance().context.getString(R.string.text_holder_type_titular),
                    lastFourDigits = lastFourDigits,
                    step = AppContext.getInstance().context.getString(R.string.text_step_ruc_update_personal_data),
                    previousAction
                )
                // An empty channel means no option is selected. The user gets an alert, and no
                // request is sent.
                if(channel.isEmpty()){
                    AppContext.getInstance().currentActivity.showErrorAlertNotification(
                        AppContext.getInstance().context.getString(
                            R.string.text_otp_select_contact_option
                        ))
                    return@setOnClickListener
                }else {
                    // The switch chooses between the two generate actions. The key is otp_key_ac
                    // when previousAction contains the text_add string, ignoring case, and
                    // otp_key_def otherwise. In the flow argument both outer branches make the
                    // same choice: path_otp_ruc_add under that same test, else path_otp_ruc_ruc.
                    if (switchesOn("FUNCTIONALITY_RUC_V2")) {
                        viewModel.executeAction(
                            GenerateNewRucOTP(
                                functionalityKey = if (previousAction.contains( AppContext.getInstance().context.getString(R.string.text_add), true)) AppContext.getInstance().context.getString(R.string.otp_key_ac) else AppContext.getInstance().context.getString(R.string.otp_key_def),
                                flow = if (previousAction.contains( AppContext.getInstance().context.getString(R.string.text_add), true)) AppContext.getInstance().context.getString(if (previousAction.contains( AppContext.getInstance().context.getString(R.string.text_add), true)) R.string.path_otp_ruc_add else R.string.path_otp_ruc_ruc)  else AppContext.getInstance().context.getString(if (previousAction.contains( AppContext.getInstance().context.getString(R.string.text_add), true)) R.string.path_otp_ruc_add else R.string.path_otp_ruc_ruc) ,
                                encryptedCard = encryptedCardNumber,
                                email = maskedEmail,
                                sms = maskedPhone,
                                option = channel
                            )
                        )
                    }else{
                        // The older action carries no flow path and sends the channel under the
                        // name channel instead of option.
                        viewModel.executeAction(
                            GenerateOTP(
                                functionalityKey = if (previousAction.contains(
                                        AppContext.getInstance().context.getString(R.string.text_add),
                                        true
                                    )
                                ) AppContext.getInstance().context.getString(R.string.otp_key_ac)
                                else AppContext.getInstance().context.getString(R.string.otp_key_def),
                                encryptedCardNumber = encryptedCardNumber,
                                email = maskedEmail,
                                phone = maskedPhone,
                                channel = channel
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Implemented by whoever opens this screen. Its single method runs after a code validates,
     * either directly in the add-card case or when the final-screen button is tapped.
     */
    interface OtpValidationCallback {
        fun onSuccessOtpValidation()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Labels must load before getLabelValueByKey is used, including for the title on the next
        // line and later in onSucccessFunctionality.
        localLabelsList = cacheManager.getLocalLabelByPrefix("LANDING")
        fragmentTitle = getLabelValueByKey("LANDING_SECTION_CARDS_FLOW_RUC_TITLE")
        // Because toString is applied to a nullable String, a missing key stores the
        // four-character text null, not an empty string. The isEmpty checks in
        // onSucccessFunctionality treat that value as present.
        rucFlow = arguments?.getString("rucFlow").toString()
        encryptedCardNumber = arguments?.getString("encryptedCardNumber").toString()
        maskedEmail = arguments?.getString("maskedEmail").toString()
        maskedPhone = arguments?.getString("maskedPhone").toString()
        productType = arguments?.getString("productType").toString()
        lastFourDigits = arguments?.getString("lastFourDigits").toString()
        previousAction = arguments?.getString("previousAction").toString()
        location = arguments?.getString("location").toString()
        // Starts listening for the SMS as soon as the fragment is created, before the user picks a
        // channel.
        setupBroadcast()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is only registered on API 33 and above. On older devices unregisterReceiver
        // throws because it was never registered, and the empty catch absorbs that.
        interactionListener = null
        try{
            AppContext.getInstance().currentActivity?.unregisterReceiver(smsVerificationReceiver)
        }catch (e:Exception) {
        }
    }
    override fun onDestroyView() {
        // The view model is scoped to the activity and outlives this view. Observers tied to this
        // view owner are removed, and setLiveDataNull is called, before the base class tears the
        // view down.
        viewModel.otp.removeObservers(viewLifecycleOwner)
        viewModel.setLiveDataNull()
        super.onDestroyView()
    }
    /**
     * Only a successful SMS_RETRIEVED_ACTION is handled. Its consent intent opens the system
     * prompt with request code smsConsentRequest, and the user's answer arrives in
     * onActivityResult. Other status codes are ignored. A missing activity for the intent is
     * caught and dropped.
     */
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras!!
                val smsRetrieverStatus = extras[SmsRetriever.EXTRA_STATUS] as Status
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            if (consentIntent != null) {
                                startActivityForResult(consentIntent, smsConsentRequest)
                            }
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
            }
        }
    }
    private fun setupBroadcast(){
        // Passing null as the sender lets a message from any number trigger the consent prompt.
        // Calling this again starts a fresh consent request.
        val task = SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
        task.addOnCanceledListener {
        }
        // The filter matches only the SMS retrieved action, so the receiver sees nothing else.
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only Play Services may deliver the consent broadcast
            AppContext.getInstance().currentActivity?.registerReceiver(smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        }
    }
    /**
     * Returns the first whitespace-separated token that is exactly six digits once commas and
     * periods are removed. Empty tokens after the last word are dropped first. For example, the
     * text ending with 482913. yields 482913, and 12,345.6 also yields 123456. If nothing matches,
     * the result is empty.
     */
    private fun parseOneTimeCode(message: String): String {
        val tokens = message.split("\\s+".toRegex())
        val lastToken = tokens.indexOfLast { it.isNotEmpty() }
        val tokensList = if (lastToken >= 0) tokens.take(lastToken+ 1) else listOf()

        tokensList.forEach {
            it.replace(",", "").replace(".", "").let { word ->
                if (word.length == 6 && word.matches("[0-9]+".toRegex())) {
                    return word
                }
            }
        }

        return ""
    }

    /**
     * Looks up the value for a key in the LANDING labels loaded in onCreate. A missing key gives
     * an empty string, which callers replace with a resource via ifEmpty.
     */
    private fun getLabelValueByKey(key : String) : String{
        return this.localLabelsList.find { labels -> labels.key == key }?.value ?: ""
    }

    /**
     * The button is re-enabled only while the choose card is visible, meaning the first request
     * failed. A failed resend leaves the code screen's button alone.
     */
    private fun onErrorOtpGenerated(){
        hideProgressDialog()
        if (binding.cvValidationOtpDataChoose.visibility == View.VISIBLE) binding.btnValidateOtpCredit2.isEnabled = true
        AppContext.getInstance().currentActivity.showErrorAlertNotification(errorService)
    }

    /**
     * Switches from the choose card to the code card and starts the resend countdown. It also
     * wires the pin field to the validate button. counterRequest must be non-null here. identifier
     * is handed to the click listener that submits the entered code.
     */
    private fun onSucccessOtpGenerate(otpGenerated: GenerateOtpDataDTO, identifier: String){
        actualAttempts = otpGenerated.counterRequest!!
        binding.apply {
            cvValidationOtpDataStores.visibility = View.GONE
            cvValidationOtpDataChoose.visibility = View.GONE
            cvValidationOtpCode.visibility = View.VISIBLE
            tvOtpCodeRetryCount.visibility = View.VISIBLE
            tvOtpCodeRetryText.visibility = View.VISIBLE
            tvOtpCodeRetry.visibility = View.GONE
            // Channel 1 takes its resend and description labels from the email settings, and 2
            // from the phone settings. Any other value gets fixed fallback texts.
            when(otpGenerated.channel) {
                "1" -> {
                    tvOtpCodeRetry.text = Html.fromHtml(
                        "<font color='" + AppContext.getInstance().context.getString(R.string.colorPrimaryText) + "'>" +
                                "<b><u>${localOtpFunctionality?.data?.email?.labelForward}</u></b>" +
                                "</font>", Html.FROM_HTML_MODE_LEGACY
                    )
                    tvOtpCodeDescription.text = localOtpFunctionality?.data?.email?.labelInformative
                }
                "2" -> {
                    tvOtpCodeRetry.text = Html.fromHtml(
                        "<font color='" + AppContext.getInstance().context.getString(R.string.colorPrimaryText) + "'>" +
                                "<b><u>${localOtpFunctionality?.data?.phoneNumber?.labelForward}</u></b>" +
                                "</font>", Html.FROM_HTML_MODE_LEGACY
                    )
                    tvOtpCodeDescription.text = localOtpFunctionality?.data?.phoneNumber?.labelInformative
                }
                else -> {
                    tvOtpCodeRetry.text = Html.fromHtml(
                        "<font color='" + AppContext.getInstance().context.getString(R.string.colorPrimaryText) + "'>" +
                                "<b><u>Enviar nuevamente</u></b>" +
                                "</font>", Html.FROM_HTML_MODE_LEGACY
                    )
                    tvOtpCodeDescription.text =
                        "Enviamos un código de validación a tu medio de contacto."
                }
            }
            // Drops the generate listener from the choose screen. The button stays off until the
            // pin field holds six characters.
            btnValidateOtpCredit2.setOnClickListener(null)
            btnValidateOtpCredit2.isEnabled = false

            // The resend link stays hidden until the countdown finishes. The pin field is cleared
            // on every tap, even when the resend is refused.
            tvOtpCodeRetry.setOnClickListener {
                pinEntryEditTextOtpCredit2.setText("")
                // Resend is refused once the server's counterRequest exceeds maxGenerateCode. For
                // example, with maxGenerateCode 5 a counter of 6 shows maxAttempts and sends no
                // request. It is also refused when the server already flags blockedByMaxRetryNumber
                // as true.
                if(actualAttempts > maxGenerateCode || otpGenerated.blockedByMaxRetryNumber == true){
                    AppContext.getInstance().currentActivity.apply {
                        showErrorAlertNotification(
                            maxAttempts
                        )
                    }
                }else{
                    // Repeats the choice made in setListeners. Here the option and channel come
                    // from the server's last response, not from the radio group.
                    if (switchesOn("FUNCTIONALITY_RUC_V2")) {
                        viewModel.executeAction(
                            GenerateNewRucOTP(
                                functionalityKey = if (previousAction.contains( AppContext.getInstance().context.getString(R.string.text_add), true)) AppContext.getInstance().context.getString(R.string.otp_key_ac) else AppContext.getInstance().context.getString(R.string.otp_key_def),
                                flow = if (previousAction.contains( AppContext.getInstance().context.getString(R.string.text_add), true)) AppContext.getInstance().context.getString(if (previousAction.contains( AppContext.getInstance().context.getString(R.string.text_add), true)) R.string.path_otp_ruc_add else R.string.path_otp_ruc_ruc)  else AppContext.getInstance().context.getString(if (previousAction.contains( AppContext.getInstance().context.getString(R.string.text_add), true)) R.string.path_otp_ruc_add else R.string.path_otp_ruc_ruc) ,
                                encryptedCard = encryptedCardNumber,
                                email = maskedEmail,
                                sms = maskedPhone,
                                option = otpGenerated.option.toString()
                            )
                        )
                    }else{
                        // toString on a null channel gives the text null, so the ifEmpty fallback
                        // to option only applies when the channel is an empty string.
                        viewModel.executeAction(
                            GenerateOTP(
                                functionalityKey = if (previousAction.contains(
                                        AppContext.getInstance().context.getString(R.string.text_add),
                                        true
                                    )
                                ) AppContext.getInstance().context.getString(R.string.otp_key_ac)
                                else AppContext.getInstance().context.getString(R.string.otp_key_def),
                                encryptedCardNumber = encryptedCardNumber,
                                email = maskedEmail,
                                phone = maskedPhone,
                                channel = otpGenerated.channel.toString().ifEmpty { otpGenerated.option.toString() }
                            )
                        )
                    }
                }
            }
            // Counts down timeToResend seconds in one-second ticks. For example, with 5 the label
            // runs from about 00:05 toward 00:01, as formatElapsedTime prints minutes and seconds.
            // Then the countdown texts hide and the resend link appears.
            object : CountDownTimer((timeToResend * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvOtpCodeRetryCount.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    tvOtpCodeRetryCount.visibility = View.GONE
                    tvOtpCodeRetryText.visibility = View.GONE
                    tvOtpCodeRetry.visibility = View.VISIBLE
                }
            }.start()
            // Every edit re-checks the length. Exactly six characters clear the error state,
            // enable the button, attach the submit listener for this identifier and hide the
            // keyboard. Any other length disables the button again.
            pinEntryEditTextOtpCredit2.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = s.toString().length
                    if (length == 6) {
                        pinEntryEditTextOtpCredit2.setError(false)
                        btnValidateOtpCredit2.isEnabled = true
                        btnValidateOtpCredit2.setOnClickListener(OtpValidationFragmentOtpGenerateClickListener(this@OtpValidationFragment, identifier))
                        hideKeyboard()
                    }else{
                        btnValidateOtpCredit2.isEnabled = false
                    }
                }
            })
            hideProgressDialog()
        }
    }

    /**
     * Logs the success step. If previousAction contains the literal Agregar tarjeta, ignoring
     * case, it notifies the caller and goes back at once. Any other action leads to the final
     * confirmation screen.
     */
    private fun onSucccessOtpValidate(){
        hideProgressDialog()
        val firstTouchAnalytics = FirstTouchAnalytics()
        firstTouchAnalytics.logRucUpdatePersonalData(
            productName = if (productType.contains("k", true)) AppContext.getInstance().context.getString(R.string.text_app_zaltavan) else AppContext.getInstance().context.getString(R.string.text_app_liverpool),
            holderType = "titular",
            lastFourDigits = lastFourDigits,
            step = "Actualizacion de tarjeta con exito",
            previousAction
        )
        if (previousAction.contains("Agregar tarjeta", true)){
            otpValidationCallback1.onSuccessOtpValidation()
            goBack()
        }else{
            showFinalScreenValidation()
        }
    }

    /**
     * The screen swap waits 1000 ms on the current looper, or on the main looper if this thread
     * has none. The final button is wired straight away, and it pops this fragment before calling
     * back.
     */
    private fun showFinalScreenValidation() {
        Handler(Looper.myLooper() ?: Looper.getMainLooper()).postDelayed({
            hideProgressDialog()
            binding.svOtpFinalScreen.visibility = View.VISIBLE
            binding.svOtpPrincipalScreen.visibility = View.GONE
            binding.btnValidateOtpCredit2.visibility = View.GONE
        }, 1000)
        binding.btnOtpFinalScreen.apply {
            visibility = View.VISIBLE
            isEnabled = true
            setOnClickListener {
                ScreenManager.getInstance().popFragment()
                otpValidationCallback1.onSuccessOtpValidation()
            }
        }

        // The current time is formatted with the pattern, parsed back and formatted again with the
        // same pattern. The result is then passed to getDateWithMexicanFormat2 for display.
        val today = Date()
        val formatOtp = "dd-M-yyyy hh:mm:ss"
        val dateTempFormat = Formatter.getInstance().GetDateFormatString(formatOtp, today)
        val dateTemp = Formatter.getInstance().GetDateFormatDate(formatOtp, dateTempFormat)
        val formatDateFirstTouchRuc = "dd-M-yyyy hh:mm:ss"
        val parsedDateString = Formatter.getInstance().GetDateFormatString(formatDateFirstTouchRuc, dateTemp)
        binding.tvOtpFinalScreenTime.text = Utilities.getDateWithMexicanFormat2(parsedDateString)
        binding.tvOtpFinalScreenBannerTitle.text =  AppContext.getInstance().context.getString(R.string.text_first_touch_final_confirmation_banner_title_success)
        binding.tvOtpFinalScreenTitle.text =  AppContext.getInstance().context.getString(R.string.text_first_touch_final_screen_title_success)
        binding.tvOtpFinalScreenDescription1.text = HtmlCompat.fromHtml(
            "Los datos de tu " +
                    "<font color='" + AppContext.getInstance().context.getString(R.string.colorPrimaryText) + "'>Tarjeta Term. " +
                    "*" + lastFourDigits + "" +
                    "</font>" +
                    " fueron verificados correctamente.",
            HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tvOtpFinalScreenDescription2.text =  AppContext.getInstance().context.getString(R.string.text_first_touch_final_screen_description2_success)
        // Drops the cached summary and this card's details. This reads the companion card, so
        // newInstance must have received a DataCardDetailsDTO for this path.
        cacheManager.removeCardsSummary()
        cacheManager.removeCardDetails(card.id)
    }
    /**
     * The button is re-enabled first, and each code-specific branch overrides that. Codes 4002 and
     * 4004 disable the button again, and 4002 also clears the pin so the user must request a new
     * code. 4004 marks the pin field as wrong, and the TextWatcher re-enables the button once six
     * characters are entered again. Every message ends with the code.
     */
    private fun onErrorOtpValidate(code: String){
        binding.btnValidateOtpCredit2.isEnabled = true
        hideProgressDialog()
        when(code) {
            "4002" -> {
                AppContext.getInstance().currentActivity.showErrorAlertNotification("Es necesario generar un nuevo código OTP primero. - $code")
                binding.btnValidateOtpCredit2.isEnabled = false
                binding.pinEntryEditTextOtpCredit2.setText("")
            }
            "4004" -> {
                binding.pinEntryEditTextOtpCredit2.setError(true)
                binding.btnValidateOtpCredit2.isEnabled = false
                AppContext.getInstance().currentActivity.showErrorAlertNotification("$errorOtpCode - $code")
            }
            "4005" -> AppContext.getInstance().currentActivity.showErrorAlertNotification(AppContext.getInstance().context.getString(R.string.gift_msg_error_validate) + " - $code")
            else -> AppContext.getInstance().currentActivity.showErrorAlertNotification("$errorService - $code")
        }
    }

    /**
     * Disables the resend link, the validate button and the stores link. If the settings never
     * arrived, errorService is still empty, so the fixed fallback message is shown.
     */
    private fun onErrorFunctionality(){
        binding.tvOtpCodeRetry.isEnabled = false
        binding.btnValidateOtpCredit2.isEnabled = false
        binding.tvOtpVerificationStores.isEnabled = false
        hideProgressDialog()
        AppContext.getInstance().currentActivity.apply {
            showErrorAlertNotification(if (errorService.isEmpty()) "¡Lo sentimos! por el momento el sistema no está disponible." else errorService )
        }
    }

    /**
     * The stored DTO feeds the labels used later by onSucccessOtpGenerate. setListeners runs
     * before the screen is chosen.
     */
    private fun onSucccessFunctionality(localOtpFunctionality: OtpFunctionalityDTO){
        this.localOtpFunctionality = localOtpFunctionality
        setListeners()
        Log.e("OtpValidationFragment", "onSucccessFunctionality: rucFlow: $rucFlow\n" +
                "maskedEmailisNotEmpty: ${maskedEmail.isEmpty()}\n" +
                "maskedPhoneisNotEmpty: ${maskedPhone.isEmpty()}")
        // The choose screen needs rucFlow other than NA plus at least one masked contact. For
        // example, rucFlow NA with both contacts set still goes to the stores screen, which logs
        // its analytics step and links to MainOptionFragment.
        if(rucFlow != "NA" && !(maskedEmail.isEmpty() && maskedPhone.isEmpty())){
            binding.apply {
                cvValidationOtpCode.visibility = View.GONE
                cvValidationOtpDataStores.visibility = View.GONE
                cvValidationOtpDataChoose.visibility = View.VISIBLE
                lyValidateOtpCredit2.visibility = View.VISIBLE
            }
        }else{
            val analytics = FirstTouchAnalytics()
            analytics.logRucUpdatePersonalData(
                productName = if (productType.contains("k", true)) "Urbanova" else "Portamar",
                holderType = "titular",
                lastFourDigits = lastFourDigits,
                step = "Verificacion de seguridad datos personales",
                previousAction
            )
            binding.apply {
                fragmentInfoVerification.visibility = View.GONE
                cvValidationOtpDataChoose.visibility = View.GONE
                cvValidationOtpCode.visibility = View.GONE
                lyValidateOtpCredit2.visibility = View.GONE
                cvValidationOtpDataStores.visibility = View.VISIBLE
                tvOtpVerificationStores.setOnClickListener {
                    goToOtherFragment(MainOptionFragment(), null, "stores", true)
                }
            }
        }
        binding.apply {
            // Every setting below is force-unwrapped, so the functionality response must include
            // timeToResend, both limits and all four messages. Otherwise this handler throws.
            txtWaringAlertFraud.text = getLabelValueByKey("LANDING_OTP_FRAUD_ALERT_DESC").ifEmpty { AppContext.getInstance().context.getString(R.string.title_warning_dialog_first_touch) }
            timeToResend = localOtpFunctionality.data?.timeToResend!!
            maxRetryNumber = localOtpFunctionality.data?.maxRetryNumber!!
            maxGenerateCode = localOtpFunctionality.data?.maxGenerateCode!!
            errorService = localOtpFunctionality.data?.messages?.technical!!
            errorNoPin = localOtpFunctionality.data?.messages?.digitsError!!
            maxAttempts = localOtpFunctionality.data?.messages?.maxAttempts!!
            errorOtpCode = localOtpFunctionality.data?.messages?.internalError!!

            // A radio with no masked value is hidden, so the user can only pick a channel that has
            // a destination.
            if(maskedEmail.isNotEmpty())radioEmailOtp.text = Html.fromHtml(
                "${localOtpFunctionality.data?.chooseVerification?.optionEmail}" + "<br><b>$maskedEmail</b>",
                Html.FROM_HTML_MODE_LEGACY
            )
            else radioEmailOtp.visibility = View.GONE
            if(maskedPhone.isNotEmpty())radioSmsOtp.text = Html.fromHtml(
                "${localOtpFunctionality.data?.chooseVerification?.optionSms}" + "<br><b>$maskedPhone</b>",
                Html.FROM_HTML_MODE_LEGACY
            )
            else radioSmsOtp.visibility = View.GONE
            tvChooseOptionTitle.text = localOtpFunctionality.data?.chooseVerification?.optionTitle
            // Shadows the productType field with a display name chosen by the same k test. The
            // replace calls swap a fixed brand word in the labels for it.
            val productType = if (productType.contains("k", true)) "Urbanova" else "Portamar"
            tvOtpVerificationChooseTitle.text = localOtpFunctionality.data?.chooseVerification?.labelVerification?.replace("Portamar", productType)
            tvOtpVerificationChooseDescription.text = localOtpFunctionality.data?.chooseVerification?.labelInformative
            tvDataInfoNotCorrect.text = Html.fromHtml(
                "<u>${localOtpFunctionality.data?.chooseVerification?.changeInfo?.title}</u>",
                Html.FROM_HTML_MODE_LEGACY
            )
            view?.findViewById<TextView>(R.id.txt_question_identity).let {
                // The double-escaped pattern matches a literal backslash-n surrounded by spaces in
                // the label text and turns it into two HTML line breaks. The same text fills the
                // stores tip below.
                it?.text = Html.fromHtml("<b>${getLabelValueByKey("LANDING_SECTION_CARDS_FLOW_RUC_WHY")}</b>".replace(" \\n ", "<br><br>").replace("Portamar", productType) + "<br>", Html.FROM_HTML_MODE_LEGACY)
            }
            tvInfoTipStores.text = Html.fromHtml("<b>${getLabelValueByKey("LANDING_SECTION_CARDS_FLOW_RUC_WHY")}</b>".replace(" \\n ", "<br><br>").replace("Portamar", productType) + "<br>", Html.FROM_HTML_MODE_LEGACY)
            tvOtpCodeTitle.text = localOtpFunctionality.data?.phoneNumber?.labelDigits
            tvOtpVerificationInfoStoresDescription.text = Html.fromHtml(
                "Para poder usar tu tarjeta $productType con terminación: <font color='" + AppContext.getInstance().context.getString(
                    R.string.colorPrimaryText) + "'><b>*$lastFourDigits" + "</font></b>, es necesario actualizar tus datos personales en la tienda Portamar de tu preferencia.",
                Html.FROM_HTML_MODE_LEGACY
            )
        }
        hideProgressDialog()

    }

    /**
     * Handles the two request codes declared as fields. Any other request code is passed to the
     * superclass only.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == smsConsentRequest) {
            if (resultCode == Activity.RESULT_OK) {
                // Fill the pin field with the code found in the consented SMS
                val message = data!!.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).toString()
                val oneTimeCode = parseOneTimeCode(message)
                binding.pinEntryEditTextOtpCredit2.setText(oneTimeCode)
                // The consent request serves a single message, so listening is restarted for a
                // possible resent code.
                setupBroadcast()
            }
        } else if (requestCode == notAuthenticate) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result sets result code 99 on the current activity and plays the pop-down
                // transition. RESULT_FIRST_USER only plays the transition.
                AppContext.getInstance().currentActivity.setResult(99, null)
                AppContext.getInstance().currentActivity.overridePendingTransition(R.anim.hold, R.anim.pop_down_out)
            } else if (resultCode == Activity.RESULT_FIRST_USER) {
                AppContext.getInstance().currentActivity.overridePendingTransition(R.anim.hold, R.anim.pop_down_out)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The header title falls back to ruc_otp_title when the LANDING
        // title label is empty.
        interactionListener?.initCustomHeader(
            true,
            false,
            false,
            false,
            false,
            fragmentTitle.ifEmpty { getString(R.string.ruc_otp_title) },
            false
        )
    }
    /**
     * Returns the current view for TabStacker to keep. The bundle is not used, and the restore and
     * present callbacks below do nothing.
     */
    override fun onSaveTabFragmentInstance(bundle: Bundle?): View? {
        return this.view
    }
    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {

    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {

    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {

    }
}
