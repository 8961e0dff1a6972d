/*
 * Shows the screen that comes before a card request. It loads initial data through the
 * activity-scoped view model, fills the view, and then either resumes an existing application or
 * starts the Incode module when the user accepts. States from beforeRequestCardState drive the
 * flow: Loading shows progress, OnGetStartRequestInitialData calls loadData, and
 * SuccessInitSDKIncode checks the employee number and optional OTP before proceedAfterValidation
 * picks the next step. loadData stores the model in AppContext.selInitialData, which later
 * handlers read back, and it is also the only place the accept listener is installed. A cancelled
 * login or a back press sets AppContext flags, starts MainActivity and finishes the host activity.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.beforeRequestCard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lanvotro.instrument.LanvoTro
import com.zaltavan.credit.landing.utils.setVisible

import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.launch

import mx.com.zaltavan.core.utils.AppUtils
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.sel.SelIncodeCaptureParamsModel
import mx.com.zaltavan.data.sel.SelInitIncodeModuleModel
import mx.com.zaltavan.data.sel.SelStartRequestCardInitialDataModel
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.clean.modules.otp.models.OtpMode
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.ListenerOtpComponent
import mx.com.zaltavan.shoppingapp.clean.modules.otp.modules.OtpSLModule
import mx.com.zaltavan.shoppingapp.clean.modules.otp.presenter.OtpScreen
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.common.managers.PropertiesManager
import mx.com.zaltavan.shoppingapp.creditv2.selv1.view.StartRequestCardBottomFragment
import mx.com.zaltavan.shoppingapp.creditv2.selv2.BeforeRequestCardActions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.BeforeRequestCardState
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract
import mx.com.zaltavan.shoppingapp.creditv2.selv2.common.IncodeManager
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagBeforeRequestScreen
import mx.com.zaltavan.shoppingapp.databinding.FragmentBeforeRequestCardBinding
import mx.com.zaltavan.shoppingapp.myaccount.login.view.LoginActivity
import mx.com.zaltavan.shoppingapp.utils.ValidatorInputV2

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The binding is created by initBinding. The host activity must be a SelV2Activity, because the
 * toolbar and progress bar calls cast to it.
 */
class BeforeRequestCardFragment :
    CoreBaseFragment<mx.com.zaltavan.shoppingapp.databinding.FragmentBeforeRequestCardBinding>() {

    /**
     * The view model is scoped to the activity, so the observer registered in initObservers also
     * receives the last state the LiveData already holds.
     */
    val viewModel: BeforeRequestCardViewModel by activityViewModel()
    /**
     * Koin resolves this lazily. The cardSelected initializer below forces it during construction
     * when AppContext has no selected card. resumeCardapply writes flowConfiguration and
     * interviewId to it.
     */
    private val dataUtils: AppDataUtils by inject()
    /**
     * cardSelected is read once when the fragment is constructed.
     */
    private val cardSelected =
        AppContext.getInstance().cardSelected ?: dataUtils.cardSelected
    /**
     * Every call resets the helper switch. When show is true, it reveals the OTP area and attaches
     * two watchers to the phone field: ValidatorInputV2 and one that re-runs validatePhone after
     * each edit.
     */
    private fun setupOtp(show: Boolean) {
        // loadData installs the switch listener before calling this, so if the switch was checked,
        // unchecking it here also hides the employee number field.
        binding.switchHelpedByEmployee.isChecked = false
        if (show) {
            with(binding) {
                linearOtp.setVisible(true)
                editCellphoneNumber.editText?.addTextChangedListener(
                    ValidatorInputV2(
                        editCellphoneNumber,
                        resources.getString(mx.com.zaltavan.shoppingapp.R.string.office_phone_required),
                        mx.com.zaltavan.shoppingapp.utils.ValidatorInputV2.Type.NUMBER,
                        resources.getString(mx.com.zaltavan.shoppingapp.R.string.generic_invalid_message),
                        resources.getInteger(mx.com.zaltavan.shoppingapp.R.integer.phone_digits_limit)
                    )
                )
                editCellphoneNumber.editText?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) = Unit

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) = Unit

                    override fun afterTextChanged(editable: Editable?) {
                        // validatePhone enables or disables btnAccept, so when OTP is required the
                        // accept button follows phone validity on every keystroke.
                        validatePhone(editCellphoneNumber.editText?.text.toString())
                    }
                })
            }
        } else {
            // No phone watcher is attached in this branch, so btnAccept is not touched here.
            binding.linearOtp.setVisible(false)
        }
    }

    override fun initBinding(): FragmentBeforeRequestCardBinding =
        FragmentBeforeRequestCardBinding.inflate(layoutInflater)

    private fun setupActionBar(title: String) {
        (activity as SelV2Activity).setToolbarTitle(title)
    }

    /**
     * Observers are attached before GetStartRequestCardInitialData is dispatched, so the Loading
     * and result states it produces are handled by initObservers.
     */
    override fun initView(view: View, bundle: Bundle?) {
        val title = getString(R.string.resume_sel_screen_title)
        setupActionBar(title)
        initObservers()
        hideHeaderInJustMe()
        SDKSalesforce.salesforceSelSdkAction(
            cardSelected,
            AttributeSelSalesforce.VIEW_BEFORE_STARTING
        )
        viewModel.executeAction(BeforeRequestCardActions.GetStartRequestCardInitialData)
    }

    private fun hideHeaderInJustMe() {
        // Uppercasing with Locale.ROOT makes the match case-insensitive and independent of the
        // device locale. For example, "JustMe" becomes "JUSTME", contains "JUST", and the header
        // is hidden.
        val typeOfCard = cardSelected.uppercase(Locale.ROOT)
        if (typeOfCard.contains("JUST")) {
            binding.llImageHeaderText.visibility = View.GONE
        }
    }

    private fun initObservers() {
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when it returns
            // to that state. Only true hides the progress bar; false is ignored.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.incodeIsInitialized.collect {
                    if (it) {
                        showProgressBar(false)
                    }
                }
            }
        }
        viewModel.beforeRequestCardState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BeforeRequestCardState.Loading -> {
                    showProgressBar(true)
                }

                is BeforeRequestCardState.OnGetStartRequestInitialData -> {
                    // Any Result other than Success hides progress and shows the connection error.
                    // Success data is cast without a check, so a payload of another type throws
                    // ClassCastException.
                    if (state.initialData is Result.Success<*>) {
                        loadData(state.initialData.data as SelStartRequestCardInitialDataModel)
                    } else {
                        showProgressBar(false)
                        showErrorAlert(getString(R.string.msg_error_connection))
                    }
                }

                is BeforeRequestCardState.SuccessInitSDKIncode -> {
                    showProgressBar(false)
                    val initialDataModel = AppContext.getInstance().selInitialData
                    // Progress is already hidden at this point, so on an invalid employee number
                    // the user sees the field error and can press accept again.
                    if (!isValidEmployeeNumber()) {
                        return@observe
                    }
                    // When OTP is required, the geolocation or navigation step runs only after the
                    // OTP module reports a successful verification.
                    if (initialDataModel.otpRequired) {
                        validateOtp()
                    } else {
                        proceedAfterValidation()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Reached directly from the SuccessInitSDKIncode state or from the OTP module's onSuccess.
     * When the GPS activation screen is shown instead, no tag, log or Salesforce event is sent.
     */
    private fun proceedAfterValidation() {
        val initialDataModel = AppContext.getInstance().selInitialData
        // Comparing with true treats a null incodeModules or a null geolocation as false, so the
        // GPS check runs only when the flag is explicitly true.
        if (initialDataModel.incodeModules?.geolocation == true && !this.utils.gpsIsEnabled()) {
            router.navigatesToGpsActivation()
        } else {
            tagBeforeRequestScreen(cardSelected)
            // The employee field is read whatever the switch state. If editText is null, the safe
            // call yields null and toString gives the text "null".
            this.viewModel.saveLogEvent(
                mapOf(
                    "flowStep" to "IN0",
                    "actionResponse" to "SUCCESS",
                    "employeeNumber" to binding.editEmployeeNumber.editText?.text.toString()
                )
            )
            SDKSalesforce.salesforceSelSdkAction(
                cardSelected,
                AttributeSelSalesforce.CLICK_STARTING
            )
            this.viewModel.executeAction(BeforeRequestCardActions.goToIDCaptureInfoView)
        }
    }

    /**
     * Delegates to the host SelV2Activity; being internal, other classes in the module can toggle
     * it too.
     */
    internal fun showProgressBar(shouldShow: Boolean) {
        with(activity as SelV2Activity) {
            this.showProgressBar(shouldShow)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadData(model: SelStartRequestCardInitialDataModel) {
        // Glide shows model.banner as a placeholder until urlBanner loads. requireContext throws
        // if the fragment is detached.
        Glide.with(requireContext())
            .load(model.urlBanner)
            .placeholder(model.banner)
            .into(binding.bannerTarjeta)
        // Stored before anything else reads it. The SuccessInitSDKIncode branch,
        // proceedAfterValidation and the accept click all read it back from AppContext.
        AppContext.getInstance().selInitialData = model
        binding.noticePrivacy.formatTextPolitics(model, cardSelected)
        binding.txtTypeCard.text = model.typeCard
        binding.txtDescriptionCard.text = model.descriptionCard
        binding.txtTitle.text = model.title
        binding.txtDescription1.text = model.descriptionA
        binding.txtDescription2.text = model.descriptionB
        binding.txtHelpedByEmployee.setText(model.isHelpedByEmployee)
        // Only toggles visibility. isValidEmployeeNumber reads the switch state separately when
        // validating.
        binding.switchHelpedByEmployee.setOnCheckedChangeListener { _, isChecked ->
            binding.editEmployeeNumber.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        setupOtp(model.otpRequired)
        // Launches LoginActivity only when no user is logged in; startForResult handles the
        // outcome.
        validateLogin()
        initListeners(model)
        showProgressBar(false)
        // An existing application with a non-empty validateScreenFlow is resumed as soon as data
        // loads, without waiting for accept. The Incode init data set first carries an empty phone
        // number, unlike startIncode, which passes the typed number.
        if (model.cardApply != null && !model.cardApply!!.validateScreenFlow.isNullOrEmpty()) {
            val incodeInitData =
                SelInitIncodeModuleModel(
                    model.incodeApiUrl,
                    model.incodeApiKey,
                    "",
                    model.incodeFlow
                )
            IncodeManager.sharedInstance.setDataInizializer(incodeInitData)
            resumeCardapply(model)
        }
        // Sent at the end of every load; onResume sends a different page name.
        LanvoTro.sendNewPageNamed("BEFORE_STARTING_CARD_PROCESS")
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * as AndroidX requires for registerForActivityResult.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                binding.btnAccept.isEnabled = true
            } else {
                // activity?.apply does nothing if the fragment is detached. Otherwise it sets the
                // two AppContext flags, calls deleteSEL, opens MainActivity and finishes the host.
                activity?.apply {
                    AppContext.getInstance().setSelHideProgressBar(true)
                    AppContext.getInstance().setComesFromSel(true)
                    IncodeManager.sharedInstance.deleteSEL(AppContext.getInstance().context)
                    startActivity(Intent(activity, MainActivity::class.java))
                    finish()
                }
            }
        }

    private fun validateLogin() {
        if (!AppContext.getInstance().isLoggedIn)
            startForResult.launch(Intent(context, LoginActivity::class.java))
    }

    private fun initListeners(model: SelStartRequestCardInitialDataModel) {
        binding.btnAccept.setOnClickListener {
            showProgressBar(true)
            // loadData stores the model before installing this listener. The !! throws
            // NullPointerException if selInitialData is null at click time.
            val selInitialData = AppContext.getInstance().selInitialData!!
            this.initialFlowValidation(selInitialData)
        }
        binding.imgQuestionSel.setOnClickListener {
            // The three helper labels are joined with semicolons into one string, which Gson then
            // serializes as a JSON string literal. For example, a;b;c is stored with surrounding
            // quotes and escaping.
            val labelsHelper =
                "${model.helperModal};${model.helperEmployee};${model.helperFolio}"
            PropertiesManager.getInstance().writeProperty(
                PropertiesManager.StoredProperty.LabelsHelperSolicitudLinea,
                Gson().toJson(labelsHelper)
            )
            StartRequestCardBottomFragment().show(
                requireActivity().supportFragmentManager,
                StartRequestCardBottomFragment::class.java.simpleName
            )
        }

        activity?.let {
            // The callback is bound to this fragment's view lifecycle, so it stops intercepting back
            // presses once the view is destroyed.
            it.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    // Unlike the cancelled-login path, this also sets the GoToComparator flag and
                    // does not call deleteSEL.
                    override fun handleOnBackPressed() {
                        AppContext.getInstance().setSelHideProgressBar(true)
                        AppContext.getInstance().setComesFromSel(true)
                        AppContext.getInstance().setGoToComparator(true)
                        it.startActivity(Intent(it, MainActivity::class.java))
                        it.finish()
                    }
                })
        }
    }

    /**
     * Each call builds a new OtpSLModule configured with the host activity and the employee number
     * text, with an empty second argument. Only onSuccess continues the flow, by calling
     * proceedAfterValidation.
     */
    private fun validateOtp() {
        val module = OtpSLModule()
        module.setActivity(activity)
        module.setConfigurationSL(binding.editEmployeeNumber.editText?.text.toString(), "")
        module.start(object : ListenerOtpComponent {
            override fun onSuccess(success: Boolean) {
                proceedAfterValidation()
            }

            override fun onError() {
            }

            override fun onAction1(screen: OtpScreen) {
            }

            override fun onAction2(screen: OtpScreen) {
            }

            override fun onBadConfig() {
            }

            override fun onBack(otpMode: OtpMode, screen: OtpScreen) {
            }

            override fun onSucursal() {
            }

        })
    }


    @SuppressLint("SetTextI18n")
    private fun isValidEmployeeNumber(): Boolean {
        // Fails only when the switch is on and the field holds fewer than 8 characters. For
        // example, "1234567" is rejected and "12345678" passes. There is no upper bound or digit
        // check here, and a null editText passes.
        if(binding.switchHelpedByEmployee.isChecked && binding.editEmployeeNumber.editText != null && binding.editEmployeeNumber.editText!!.text.length < 8) {
            binding.editEmployeeNumber.error = getString(R.string.request_card_employee_number_error)
            return false
        }
        binding.editEmployeeNumber.error = ""

        // apply writes asynchronously to the rqt_card_employee_number preferences. When the switch
        // is off, an empty string is stored, which replaces any previously saved number.
        AppContext.getInstance().context
            .getSharedPreferences("rqt_card_employee_number", Context.MODE_PRIVATE).edit()
            .putString(
                "employee_number", if (binding.switchHelpedByEmployee.isChecked) {
                    binding.editEmployeeNumber.editText?.text.toString()
                } else {
                    ""
                }
            )
            .apply()
        return true
    }

    /**
     * The Incode initializer is always set first with an empty phone number. Then either the saved
     * application is resumed or startIncode sends a fresh init that includes the typed phone.
     */
    private fun initialFlowValidation(model: SelStartRequestCardInitialDataModel) {
        val incodeInitData =
            SelInitIncodeModuleModel(model.incodeApiUrl, model.incodeApiKey, "", model.incodeFlow)
        IncodeManager.sharedInstance.setDataInizializer(incodeInitData)
        if (model.cardApply != null && !model.cardApply!!.validateScreenFlow.isNullOrEmpty()) {
            resumeCardapply(model)
        } else {
            startIncode(
                model.incodeApiUrl,
                model.incodeApiKey,
                model.incodeFlow
            )
        }

    }

    /**
     * Only dispatches the init action; the flow continues only when the observer receives
     * SuccessInitSDKIncode.
     */
    private fun startIncode(
        incodeApiUrl: String,
        incodeApiKey: String,
        incodeFlow: String,
    ) {
        val phoneNumber = binding.editCellphoneNumber.editText?.text.toString()
        val incodeInitData =
            SelInitIncodeModuleModel(
                url = incodeApiUrl,
                key = incodeApiKey,
                cellPhoneNumber = phoneNumber,
                flowConfiguration = incodeFlow
            )
        viewModel.executeAction(BeforeRequestCardActions.InitIncodeModule(incodeInitData))
    }

    /**
     * Digits only and at least 10 characters enable accept; otherwise the field shows an error.
     * The listed-sequence check afterwards can still override. For example, "5512345678" passes.
     * "1234567890" passes the first check but is listed, so accept ends disabled. "551234567",
     * with nine digits, fails the length check.
     */
    private fun validatePhone(field: String): Boolean {
        var isOk = false
        if (validateNumbers(field) && validateLength(
                field,
                10
            )
        ) {
            this.binding.btnAccept.isEnabled = true
            isOk = true
        } else {
            this.binding.editCellphoneNumber.error =
                getString(R.string.numero_celular_invalido)
            this.binding.btnAccept.isEnabled = false
        }

        if (!valConsecutive(binding.editCellphoneNumber.editText?.text.toString())) {
            this.binding.btnAccept.isEnabled = false
            this.binding.editCellphoneNumber.error = getString(R.string.numero_celular_invalido)
            return false
        }
        return isOk
    }

    private fun validateNumbers(field: String): Boolean {
        // The pattern also accepts an empty string; validateLength rejects that case.
        return Pattern.compile("^[0-9]*$").matcher(field).matches()
    }

    private fun validateLength(field: String, minLength: Int): Boolean {
        return field.length >= minLength
    }


    /**
     * Returns false only on an exact full-string match against the list. The list holds ten-digit
     * ascending and descending runs that wrap between 9 and 0, plus ten repeats of each digit.
     * Longer input such as "12345678901" is not matched.
     */
    private fun valConsecutive(valor: String): Boolean {

        val consecutive = listOf(
            "1234567890",
            "2345678901",
            "3456789012",
            "4567890123",
            "5678901234",
            "6789012345",
            "7890123456",
            "8901234567",
            "9012345678",
            "0123456789",
            "0987654321",
            "9876543210",
            "8765432109",
            "7654321098",
            "6543210987",
            "5432109876",
            "4321098765",
            "3210987654",
            "2109876543",
            "1098765432",
            "1111111111",
            "2222222222",
            "3333333333",
            "4444444444",
            "5555555555",
            "6666666666",
            "7777777777",
            "8888888888",
            "9999999999",
            "0000000000"
        )
        return !consecutive.contains(valor)
    }

    /**
     * Sets flowConfiguration and clears tmpIncodeParams. Capture params are rebuilt only when
     * interviewId is present, then validateScreenFlow is mapped to a destination.
     */
    private fun resumeCardapply(model: SelStartRequestCardInitialDataModel) {
        dataUtils.flowConfiguration = model.incodeFlow
        // tokenIncode may be null; toString on null yields the text "null" in the capture params.
        val incodeConfiguration = model.cardApply?.tokenIncode
        val tmpIncodeParams = AppContext.getInstance()
        tmpIncodeParams.tmpIncodeParams =
            null
        model.cardApply!!.interviewId?.let {
            dataUtils.interviewId = it
            tmpIncodeParams.tmpIncodeParams = SelIncodeCaptureParamsModel(
                it, incodeConfiguration.toString(),
                null,
                null, null,
                null, model.cardApply, null,null,null,false,false,
                null, 0, null,model.incodeApiKey, model.incodeApiUrl,null,null,
                null,null,null
            )
        }

        // Mapping examples: "DF" with appStatusCode "8" gives "NOHIT", which leads to additional
        // data capture. Any other "DF" gives "CP", which leads to color selection. "DA1" gives
        // "DF", which leads to financial data capture. "DP0" and "DP1" lead to address capture.
        // Unknown values lead to "SelectCard".
        val flow = when (model.cardApply!!.validateScreenFlow) {
            "CP" -> {
                "CardApplyStatus"
            }

            "DF" -> {
                val status = model.cardApply!!.appStatusCode
                if(status == "8" ){
                    "NOHIT"
                } else {
                    "CP"
                }
            }

            "DA1" -> {
                "DF"
            }

            "DA2" -> {
                "CP"
            }

            "DP0" -> {
                "DP1"
            }

            "DP1" -> {
                "DP1"
            }

            else -> {
                "SelectCard"
            }
        }
        // These appStatus checks run after the mapping but before navigation, so both statuses
        // take priority over validateScreenFlow.
        if(model.cardApply!!.appStatus == "APM_Respuesta_Downsell"){
            router.navigatesDownSell()
            return
        }
        if(model.cardApply!!.appStatus == "APM_Aprobada_Downsell"){
            router.navigatesToCardRequestFinalStatus()
            return
        }
        // Both "CP" and "SelectCard" open card color selection.
        when (flow) {



            "CP" -> {
                router.navigatesToCardColorSelection()
            }

            "DF" -> {
                router.navigatesToFinantialDataCapture()
            }

            "DA1" -> {
                router.navigatesToWorkDataCapture()
            }

            "DP1" -> {
                router.navigatesToAddressCapture()
            }

            "SelectCard" -> {
                router.navigatesToCardColorSelection()
            }

            "NOHIT" -> {
                router.navigatesToAdditionalDataCapture()
            }

            "CardApplyStatus" -> {
                router.navigatesToCardRequestFinalStatus()
            }
        }
    }

    /**
     * Both fields are resolved lazily by Koin on first access, which happens after construction in
     * initView and the handlers.
     */
    val utils: AppUtils by inject()
    val router: SelV2Contract.SelRouter by inject()
    /**
     * Sent on every resume, in addition to the page name that loadData sends.
     */
    override fun onResume() {
        super.onResume()
        LanvoTro.sendNewPageNamed("CARD_APPLICATION")
    }
}
