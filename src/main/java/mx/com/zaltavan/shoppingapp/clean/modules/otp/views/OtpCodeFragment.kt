/*
 * Runs the screen where the user types a one-time code sent by email or SMS. It fills two parallel
 * sets of views so that whichever card is visible shows the same text. initUI reads the launch
 * intent, builds the presenter and asks it for configuration. setConfigEmail or setConfigPhone
 * store that configuration and ask for email and phone; setEmailPhone stores those and calls
 * startOtp, and onGeneratedOtp saves the returned identifier and starts the resend timer. Continue
 * sends the typed code through validateOtp, with outcomes handled in onValidatedOtp or
 * onErrorValidateOtp. Most state lives in the shared InputCodeMVVM model, which onUpdate copies
 * onto the views, and an SMS User Consent receiver can fill the code in automatically.
 */
package mx.com.zaltavan.shoppingapp.clean.modules.otp.views

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.talmetec.liverpoolanalytics.LiverpoolAnalytics
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import fr.arnaudguyon.tabstacker.TabStacker
import java.util.Timer
import java.util.TimerTask
import mx.com.zaltavan.atgadapterclient.dto.otp.EmailOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.MessagesOtp
import mx.com.zaltavan.atgadapterclient.dto.otp.PhoneNumberOtp
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.application.ShoppingAppApplication
import mx.com.zaltavan.shoppingapp.clean.modules.otp.di.InputCodeConfigurator
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpConfig
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode
import mx.com.zaltavan.shoppingapp.clean.modules.otp.mvvm.InputCodeMVVM
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.IInputCodeEmailView
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.IInputCodeGeneric
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.IInputCodePhoneView
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.IInputCodePresenter
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.OtpScreen
import mx.com.zaltavan.shoppingapp.clean.base.mvvm.MVVMBindingDelegate
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity
import mx.com.zaltavan.shoppingapp.databinding.FragmentOtpCodeBinding

class OtpCodeFragment : BaseActivity(),
    TabStacker.TabStackInterface,
    IInputCodeEmailView,
    IInputCodePhoneView,
    IInputCodeGeneric,
    MVVMBindingDelegate
{

    // Holds the state that onUpdate renders: the email and phone texts and their configuration,
    // messages, the OTP identifier, the enableForward flag, the retry limit and the resend timeout
    // in seconds.
    val binding: InputCodeMVVM = InputCodeMVVM()

    // Counts the validation requests already sent. validateOtp compares it with
    // binding.maxRetryNumber before each new attempt, and nothing here ever resets it.
    private var maxRetryNumber:Int = 0
    // Request code for the consent prompt, matched in onActivityResult to tell its result apart
    // from other launched activities.
    private val SMS_CONSENT_REQUEST = 2
    private var presenter: IInputCodePresenter? = null
    // True selects the email texts and flow, false the phone ones. initUI overwrites it from the
    // "isEmail" extra, defaulting to false, unless the mode is SL.
    private var isEmail: Boolean = true
    // Stays null unless the intent carries a "screens" extra; when it is true, onValidatedOtp
    // launches the next screen instead of reporting success.
    private var nextHandler:Boolean? = null
    private lateinit var bindingView: FragmentOtpCodeBinding
    // Handles the resend label. It publishes an analytics event for the "Enviar Nuevamente"
    // option, then calls startOtp, which clears the code fields, disables resend and requests a
    // new code. onUpdate attaches it only while binding.enableForward is true.
    private val listenerForward = View.OnClickListener {
        when(OtpConfig.getInstance(true).otpMode){
            OtpMode.DEF -> {
            }
            else -> {}
        }
        val bundle = Bundle()
        bundle.putString(this.resources.getString(R.string.screen_name_tag), "OtpCodeFragment")
        bundle.putString(
            this.resources.getString(R.string.step_tag),
            "Ingreso Codigo Verificacion ${if (isEmail) "Correo Electronico" else "SMS"}"
        )
        bundle.putString(this.resources.getString(R.string.option_tag), "Enviar Nuevamente")
        bundle.putString(
            this.resources.getString(R.string.tipo_ruc_tag),
            getRucType(OtpConfig.getInstance(true).weakHardFlow)
        )
        bundle.putString(
            this.resources.getString(R.string.servicio_referido_tag),
            OtpConfig.getInstance(true).viewType
        )
        bundle.putString("seccion", "Credito")
        LiverpoolAnalytics.publish(
            this.resources.getString(R.string.verificacion_datos_tarjeta_tag),
            bundle,
            ShoppingAppApplication.appContext
        )

        startOtp()
    }

    // Receives the SMS_RETRIEVED broadcast registered in setupBroadcast. On SUCCESS it opens the
    // system consent prompt carrying the matched message, and the result comes back in
    // onActivityResult under SMS_CONSENT_REQUEST.
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras!!
                val smsRetrieverStatus = extras.get(SmsRetriever.EXTRA_STATUS) as Status?
                when (smsRetrieverStatus!!.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get consent intent
                        val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        if (consentIntent != null) {
                            // If no activity can show the consent prompt, the exception is
                            // swallowed and the user types the code by hand.
                            try {
                                this@OtpCodeFragment.startActivityForResult(
                                    consentIntent,
                                    SMS_CONSENT_REQUEST
                                )
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so that failure is caught here.
        try {
            unregisterReceiver(smsVerificationReceiver)
        }catch (ex:Exception){

        }
    }

    // Starts one SMS User Consent request for messages from any sender and registers the receiver
    // for its broadcast. A request waits for a single matching message, so onActivityResult calls
    // this again after each consumed code.
    private fun setupBroadcast(){
        val client: SmsRetrieverClient = SmsRetriever.getClient(this)
        // Starts the SMS User Consent API, which waits for one matching SMS message. The
        // matching SMS message will be sent via a Broadcast Intent with
        // action SmsRetriever#SMS_RETRIEVED_ACTION.
        val task: Task<Void> = client.startSmsUserConsent(null)

        task.addOnSuccessListener {
        }

        task.addOnFailureListener {
        }

        // The action string equals SmsRetriever.SMS_RETRIEVED_ACTION, which onReceive checks
        // again. On Android 13 and later the receiver is registered as not exported; earlier
        // versions instead require the sender to hold SmsRetriever.SEND_PERMISSION.
        val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsVerificationReceiver, filter,
                Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(smsVerificationReceiver, filter, SmsRetriever.SEND_PERMISSION, null)
        }
    }

    override fun hideKeyboard() {
        // Hides the keyboard only when some view has focus, since the window token comes from the
        // focused view.
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let {
            manager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the consent prompt result is handled. A canceled prompt leaves the fields untouched
        // and does not restart listening.
        when (requestCode) {
            SMS_CONSENT_REQUEST ->
                if (resultCode == Activity.RESULT_OK) {
                    // Get SMS message content
                    val message =  data!!.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?:""
                    // Extract the one-time code from the message.
                    val otpDetect = parseOneTimeCode(message)
                    // Both PIN fields get the code because either card may be visible; validateOtp
                    // reads only pinEntryEditText.
                    bindingView.pinEntryEditText?.setText(otpDetect)
                    bindingView.pinEntryEditText2?.setText(otpDetect)
                    hideKeyboard()
                    // Re-arms SMS consent so that a later resent code can also be picked up.
                    setupBroadcast()

                }
        }
    }

    // Returns the first six-digit word of the message, ignoring commas and dots.
    private fun parseOneTimeCode(message: String): String {
        // Splitting on whitespace and then dropping commas and dots turns "Your code is 123.456."
        // into the candidate "123456", which is returned. "1,234,567" becomes seven digits and is
        // skipped, and a message with no such word yields an empty string.
        val items: List<String> = message.split("\\s+".toRegex())
        for (item in items) {
            val match = item.toString().replace(",","").replace(".","")
            if (match.length == 6 && match.matches("[0-9]+".toRegex())) {
                return match
            }
        }
        return ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated before initUI, since every view access goes through
        // bindingView.
        bindingView = FragmentOtpCodeBinding.inflate(layoutInflater)
        val view = bindingView.root
        setContentView(view)
        setupBroadcast()
        initUI()
    }

    override fun onUpdate(){
        // Writes each text to both the primary and the "2" views so the visible card matches the
        // model. A null configuration entry leaves that view's text empty.
        if (isEmail) {

            // configEmail
            bindingView.labelInformative?.text = binding.configEmail?.labelInformative
            bindingView.label?.text = binding.configEmail?.label
            bindingView.questionLabel?.text = binding.configEmail?.changeInfo?.questionLabel

            bindingView.labelDigits?.text = binding.configEmail?.labelDigits
            bindingView.labelForward?.text = binding.configEmail?.labelForward

            bindingView.labelInformative2?.text = binding.configEmail?.labelInformative
            bindingView.label2?.text = binding.configEmail?.label
            bindingView.questionLabel2?.text = binding.configEmail?.changeInfo?.questionLabel

            bindingView.labelDigits2?.text = binding.configEmail?.labelDigits
            bindingView.labelForward2?.text = binding.configEmail?.labelForward
            bindingView.labelData2?.text = binding.email
            bindingView.labelData?.text = binding.email
        }else{

            // setup view phone
            bindingView.labelInformative?.text = binding.configPhone?.labelInformative
            bindingView.label?.text = binding.configPhone?.label
            bindingView.questionLabel?.text = binding.configPhone?.changeInfo?.questionLabel
            bindingView.labelDigits?.text = binding.configPhone?.labelDigits
            bindingView.labelForward?.text = binding.configPhone?.labelForward

            bindingView.labelInformative2?.text = binding.configPhone?.labelInformative
            bindingView.label2?.text = binding.configPhone?.label
            bindingView.questionLabel2?.text = binding.configPhone?.changeInfo?.questionLabel
            bindingView.labelDigits2?.text = binding.configPhone?.labelDigits
            bindingView.labelForward2?.text = binding.configPhone?.labelForward
            bindingView.labelData2?.text = binding.phone
            bindingView.labelData?.text = binding.phone
        }

        // The resend label is purple and clickable only when enableForward is true; otherwise it
        // turns gray, and isEnabled below stops clicks even if a listener was attached earlier.
        if(binding.enableForward){
            bindingView.labelForward?.setTextColor( ContextCompat.getColor(this, R.color.moradoZaltavan))
            bindingView.labelForward2?.setTextColor( ContextCompat.getColor(this, R.color.moradoZaltavan))
            bindingView.labelForward?.setOnClickListener(listenerForward)
            bindingView.labelForward2?.setOnClickListener(listenerForward)
        }else{
            bindingView.labelForward?.setTextColor( ContextCompat.getColor(this, R.color.gray18))
            bindingView.labelForward2?.setTextColor( ContextCompat.getColor(this, R.color.gray18))
        }
        bindingView.labelForward?.isEnabled = binding.enableForward
        bindingView.labelForward2?.isEnabled = binding.enableForward

        // Every mode shows the standard card through uiNormal. ATC also switches to the modal
        // toolbar, and a null mode changes nothing.
        when(OtpConfig.getInstance(true).otpMode){
            OtpMode.SL -> { uiNormal() }
            OtpMode.DEF -> { uiNormal() }
            OtpMode.HP -> { uiNormal() }
            OtpMode.ATC -> {
                uiNormal()
                activateToolbarCustom()
            }
            OtpMode.AT -> { uiNormal() }
            OtpMode.CN -> { uiNormal() }
            OtpMode.OPC -> { uiNormal() }
            null -> {}
        }
    }

    // Shows the main card and bottom bar, hides the SL card and the modal toolbars, and sets both
    // toolbar titles from the active email or phone configuration.
    private fun uiNormal(){
        bindingView.cardView?.visibility = View.VISIBLE
        bindingView.cardViewSL?.visibility = View.GONE
        bindingView.bottomBar?.visibility = View.VISIBLE
        bindingView.includeToolbar.textTitleOtp2?.text = if (isEmail) binding.configEmail?.title else  binding.configPhone?.title
        bindingView.includeToolbar.textTitleOtp3?.text = if (isEmail) binding.configEmail?.title else  binding.configPhone?.title
        bindingView.toolbarModal.visibility = View.GONE
        bindingView.includeToolbar.toolbarThemeModal.visibility = View.GONE
        bindingView.includeToolbar.toolbarThemeDefault.visibility = View.VISIBLE
    }

    // Called after uiNormal in ATC mode, so it overrides only the toolbar choice and keeps the
    // rest of the standard layout.
    private fun activateToolbarCustom() {
        bindingView.toolbarModal.visibility = View.GONE
        bindingView.includeToolbar.toolbarThemeModal.visibility = View.VISIBLE
        bindingView.includeToolbar.toolbarThemeDefault.visibility = View.GONE
        
    }

    // Assigns isEmail directly; initUI may overwrite it from the intent when the mode is not SL.
    fun setEmail(isEmail:Boolean){
        this.isEmail = isEmail
    }

    // Lets a caller supply the presenter. initUI replaces it with a configured one whenever the
    // mode is not SL.
    fun setPresenter(presenter: IInputCodePresenter?){
        this.presenter = presenter
    }

    // Wires the toolbar and button listeners, then sets up the presenter from the launch intent.
    // It must run after bindingView is inflated in onCreate.
    fun initUI() {

        // Each of these back buttons notifies the configured listener with the current mode and
        // screen, but only when a mode is set. It then stops the resend timer and finishes this
        // activity.
        bindingView.includeToolbar.back?.setOnClickListener {
            OtpConfig.getInstance(true).otpMode?.let {  mode ->
                OtpConfig.getInstance(true).listener?.onBack(
                    mode,
                    if (isEmail) OtpScreen.Email else OtpScreen.Phone
                )
            }
            disableTimer()
            finish()
        }

        bindingView.includeToolbar.back3?.setOnClickListener {
            OtpConfig.getInstance(true).otpMode?.let {  mode ->
                OtpConfig.getInstance(true).listener?.onBack(
                    mode,
                    if (isEmail) OtpScreen.Email else OtpScreen.Phone
                )
            }
            disableTimer()
            finish()
        }


        // Unlike the other back buttons, this one does nothing when no mode is set; otherwise it
        // reports result code 12345 and closes through close().
        bindingView.includeToolbar.back2?.setOnClickListener {
            OtpConfig.getInstance(true).otpMode?.let {
                disableTimer()
                setResult(12345)
                close()
            }
        }

        // closeModal() runs now and returns the listener; a click reports onError to the
        // configured listener and closes.
        bindingView.closeButton?.setOnClickListener(closeModal())

        // Registers this activity as the model's delegate before any presenter call below can fill
        // the model.
        binding.delegate = this

        bindingView.btnContinue?.setOnClickListener(listenerContinue)
        bindingView.btnContinue2?.setOnClickListener(listenerContinue)

        // Handles the cannot-authenticate link and publishes an analytics event first. In ATC mode
        // it then opens OtpBadDataActivity with the screen name in OTP_SCREEN. Other modes show
        // BottomSheetOtp, whose first action goes back and whose second reports 12345 and closes.
        bindingView.questionLabel?.setOnClickListener {
            when(OtpConfig.getInstance(true).otpMode){
                OtpMode.DEF -> {
                }
                else -> {}
            }

            val bundle = Bundle()
            bundle.putString(this.resources.getString(R.string.screen_name_tag), "OtpCodeFragment")
            bundle.putString(
                this.resources.getString(R.string.step_tag),
                "Ingreso Codigo Verificacion ${if (isEmail) "Correo Electronico" else "SMS"}"
            )
            bundle.putString(this.resources.getString(R.string.option_tag), "¿No Puedes Autenticarte?")
            bundle.putString(
                this.resources.getString(R.string.tipo_ruc_tag),
                getRucType(OtpConfig.getInstance(true).weakHardFlow)
            )
            bundle.putString(
                this.resources.getString(R.string.servicio_referido_tag),
                OtpConfig.getInstance(true).viewType
            )
            bundle.putString("seccion", "Credito")
            LiverpoolAnalytics.publish(
                this.resources.getString(R.string.verificacion_datos_tarjeta_tag),
                bundle,
                ShoppingAppApplication.appContext
            )

            val bs = BottomSheetOtp.newInstance(if (isEmail) OtpScreen.Email.otpScreen else OtpScreen.Phone.otpScreen)
            bs.backPressedListener = object : BackPressedListener {
                override fun onItemClick() {
                    onBackPressed()
                }

                override fun onItemClick2() {
                    setResult(12345)
                    close()
                }
            }
            if (OtpConfig.getInstance(true).otpMode == OtpMode.ATC) {
                Intent(this, OtpBadDataActivity::class.java).apply {
                    putExtra("OTP_SCREEN", if (isEmail) OtpScreen.Email.otpScreen else OtpScreen.Phone.otpScreen)
                    startActivity(this)
                }
            } else {
                bs.show(supportFragmentManager, "BottomSheetOtp")
            }
        }

        // Outside SL mode a presenter is built here and isEmail comes from the intent.
        // Configuration is requested right away only when there is no "screen" extra, so the block
        // below does not request it twice.
        if(OtpConfig.getInstance(true).otpMode != OtpMode.SL){
            val config = InputCodeConfigurator().getPresenter(this)
            this.presenter = config
            isEmail = intent.getBooleanExtra("isEmail",false)
            if (intent.getStringExtra("screen") == null) {
                presenter?.getConfig(isEmail)?.runPresenter {}
            }
        }

        // A "screen" extra configures the screen through configureInputSingle and then requests
        // configuration from whichever presenter is set. In SL mode with no presenter given
        // through setPresenter, the ?. call does nothing.
        intent.getStringExtra("screen")?.let {
            InputCodeConfigurator().configureInputSingle(it,this)
            presenter?.getConfig(isEmail)?.runPresenter {}
        }

        // Only the presence of "screens" matters here; startNavigation reads its value after
        // validation.
        intent.getStringExtra("screens")?.let {
            nextHandler = true
        }
    }

    // Notifies the listener of the back navigation before the default back handling runs.
    override fun onBackPressed() {
        OtpConfig.getInstance(true).otpMode?.let {  mode ->
            OtpConfig.getInstance(true).listener?.onBack(
                mode,
                if (isEmail) OtpScreen.Email else OtpScreen.Phone
            )
        }
        super.onBackPressed()

    }

    // Both continue buttons share this listener and route by view id to validateOtp.
    private val listenerContinue = View.OnClickListener {
        when(it.id){
            R.id.btnContinue -> { validateOtp() }
            R.id.btnContinue2 -> { validateOtp() }
        }
    }

    // Any flow containing "weak", such as "weakFlow", maps to "Débil". Null, empty or other
    // values, such as "hard", map to "Fuerte".
    private fun getRucType(flow: String?): String {

        return if (!TextUtils.isEmpty(flow) && flow.toString().contains("weak")) {
            "Débil"
        } else {
            "Fuerte"
        }
    }

    // Publishes a "Siguiente" analytics event on every press, then checks the code and the attempt
    // count before sending the code to the presenter.
    private fun validateOtp(){

        when(OtpConfig.getInstance(true).otpMode){
            OtpMode.DEF -> {
            }
            else -> {}
        }

        val bundle = Bundle()
        bundle.putString(this.resources.getString(R.string.screen_name_tag), "OtpCodeFragment")
        bundle.putString(
            this.resources.getString(R.string.step_tag),
            "Ingreso Codigo Verificacion ${if (isEmail) "Correo Electronico" else "SMS"}"
        )
        bundle.putString(this.resources.getString(R.string.option_tag), "Siguiente")
        bundle.putString(
            this.resources.getString(R.string.tipo_ruc_tag),
            getRucType(OtpConfig.getInstance(true).weakHardFlow)
        )
        bundle.putString(
            this.resources.getString(R.string.servicio_referido_tag),
            OtpConfig.getInstance(true).viewType
        )
        bundle.putString("seccion", "Credito")
        LiverpoolAnalytics.publish(
            this.resources.getString(R.string.verificacion_datos_tarjeta_tag),
            bundle,
            ShoppingAppApplication.appContext
        )

        // An empty code marks both fields with an error and shows digitsError or a generic
        // message, without counting an attempt.
        val code = bindingView.pinEntryEditText?.text.toString()
        if(code.isEmpty()){
            val errorDigits = binding.messages?.digitsError ?: getString(R.string.error_otp_generic)
            bindingView.pinEntryEditText2?.setError(true)
            bindingView.pinEntryEditText?.setError(true)
            showErrorAlertNotification(errorDigits)
        }else{
            // Allows binding.maxRetryNumber + 1 sends. With a limit of 3, the counter passes at 0,
            // 1, 2 and 3, and the fifth non-empty press reaches the else branch.
            if(maxRetryNumber <= binding.maxRetryNumber){
                when(OtpConfig.getInstance(true).otpMode){
                    // OPC and ATC validate the code alone; every other mode sends it with the
                    // identifier stored by onGeneratedOtp.
                    OtpMode.OPC -> { presenter?.validateOTPShapp(code)?.runPresenter {} }
                    OtpMode.ATC -> { presenter?.validateOTPShapp(code)?.runPresenter {} }
                    else -> {
                        presenter?.validateOTP(binding.identifier,code)?.runPresenter {}
                    }
                }
                maxRetryNumber++
            }else{
                // After the limit, continue and resend are both disabled and the fields are
                // cleared. setDisableSendAgainOTPAction clears the error marks, so they are set
                // again afterwards to stay visible.
                val messageMaxAttempts = binding.messages?.maxAttempts?:getString(R.string.error_otp_generic)
                showErrorAlertNotification(messageMaxAttempts)
                initTimerValidate()
                handleButtonContinue(false)
                setDisableSendAgainOTPAction()
                bindingView.pinEntryEditText2?.setError(true)
                bindingView.pinEntryEditText?.setError(true)
            }
        }
    }

    // Shared by startOtp and the retry limit: it turns off resend in the model and clears both
    // fields and their error marks.
    fun setDisableSendAgainOTPAction(){
        binding.enableForward = false
        bindingView.pinEntryEditText?.setError(false)
        bindingView.pinEntryEditText2?.setError(false)
        bindingView.pinEntryEditText?.setText("")
        bindingView.pinEntryEditText2?.setText("")
    }

    fun initTimerValidate(){

    }

    // Enables or disables both continue buttons together.
    fun handleButtonContinue(isActive:Boolean){
        bindingView.btnContinue2?.isEnabled = isActive
        bindingView.btnContinue?.isEnabled = isActive
    }

    private fun closeModal():View.OnClickListener{
        return View.OnClickListener {
            OtpConfig.getInstance(true).listener?.onError()
            close()
        }
    }

    // Cancels a pending resend enablement if initTimer has run; purge drops cancelled tasks from
    // the timer queue.
    fun disableTimer() {
        timer?.cancel()
        timer?.purge()
    }

    // Finishes the activity that AppContext reports as current, not necessarily this one, and
    // applies the slide-down exit animation to it.
    fun close(){
        disableTimer()
        AppContext.getInstance().getCurrentActivity().finish()
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold,R.anim.pop_down_out)
    }

    override fun onSaveTabFragmentInstance(bundle: Bundle?): View {
        TODO("Not yet implemented")
    }

    override fun onRestoreTabFragmentInstance(bundle: Bundle?) {
    }

    override fun onTabFragmentDismissed(reason: TabStacker.DismissReason?) {
    }

    override fun onTabFragmentPresented(reason: TabStacker.PresentReason?) {
    }

    // Used on first load, on resend and after badRequest: it resets the input and asks the
    // presenter for a new code.
    fun startOtp(){
        setDisableSendAgainOTPAction()
        generateOtp()
    }

    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    // The task first runs timeoutToResend seconds after scheduling; for example, 30 gives a 30000
    // ms delay. It then sets enableForward and cancels itself and the timer, so the 50000 ms
    // period never causes a second run. It runs on the Timer's own thread, not the main thread.
    fun initTimer(){
        timerTask = object : TimerTask() {
            override fun run()  {
                binding.enableForward = true
                cancel()
                timer?.cancel()
                timer?.purge()
            }
        }

        timer = Timer()
        timer?.scheduleAtFixedRate(timerTask, this.binding.timeoutToResend * 1000L, 50000)
    }

    // Does nothing while presenter is null; otherwise it requests a code for the channel chosen by
    // isEmail.
    fun generateOtp(){
        presenter?.generateOTP(isEmail)?.runPresenter {}
    }

    // Keeps the identifier that validateOtp later sends with the code, and starts the countdown
    // before resend is enabled.
    override fun onGeneratedOtp(generatedOtp: String) {
        binding.identifier = generatedOtp
        initTimer()
    }

    // Stores the destination texts shown by onUpdate and starts the first code generation.
    override fun setEmailPhone(email: String, phone: String) {
        binding.email = email
        binding.phone = phone
        startOtp()
    }

    // Handles a bad request by resetting the input and generating a fresh code.
    override fun badRequest() {
        startOtp()
    }

    // Falls back to an empty message when no internalError text was configured.
    override fun onErrorGenerateOtp() {
        val messageErrorInternal = binding.messages?.internalError?:""
        showErrorAlertNotification(messageErrorInternal)
    }

    // With nextHandler set, the current activity closes and the next screen from "screens" starts.
    // Otherwise it reports 12345, closes and tells the listener that validation succeeded.
    override fun onValidatedOtp() {
        disableTimer()
        if(nextHandler == true){
            close()
            startNavigation()
        }else{
            setResult(12345)
            close()
            OtpConfig.getInstance(true).listener?.onSuccess(
                true
            )
        }
    }

    private fun startNavigation(){
        intent.getStringExtra("screens")?.let { screen ->
            val handler = Intent(this, OtpCodeFragment::class.java)
            // For "screens" = "a, b, c", the next activity gets screen "a" and screens "b, c". For
            // a single entry no screens extra is passed, so that activity reports success instead
            // of chaining further.
            val screens = screen.split(",").map { it.trim() }
            handler.putExtra("screen", screens[0])
            val newScreens = screens.toMutableList()
            newScreens.removeAt(0)
            if(newScreens.size > 0){
                handler.putExtra("screens", newScreens.joinToString())
            }
            // Launched with request code 0, which onActivityResult ignores.
            startActivityForResult(
                handler,
                0
            )
            AppContext.getInstance().getCurrentActivity()
                .overridePendingTransition(R.anim.push_up_in, R.anim.hold)
        }
    }

    // Marks both fields as wrong; the attempt was already counted in validateOtp.
    override fun onErrorValidateOtp() {
        val messageErrorValidated = getString(R.string.error_otp_validated)
        showErrorAlertNotification(messageErrorValidated)
        bindingView.pinEntryEditText?.setError(true)
        bindingView.pinEntryEditText2?.setError(true)
    }

    // Stores the email texts and messages, then asks the presenter for the email and phone that
    // are needed before a code is generated.
    override fun setConfigEmail(configEmail: EmailOtp?,messages:MessagesOtp?) {
        binding.configEmail = configEmail
        binding.messages = messages
        presenter?.getEmailPhone()?.runPresenter {}
    }

    // Works like setConfigEmail for the phone configuration; messages from the latest call replace
    // earlier ones.
    override fun setConfigPhone(configPhone: PhoneNumberOtp?,messages:MessagesOtp?) {
        binding.configPhone = configPhone
        binding.messages = messages
        presenter?.getEmailPhone()?.runPresenter {}
    }

    override fun bagAnimationUpdate() {

    }

    companion object
}
