/*
 * Drives the financial-data step of the card application: it loads on-screen labels and contract
 * links, collects monthly income, marital status, two consent checkboxes and a captured signature,
 * then submits them and routes on the status code the server returns. Labels and submission
 * results both come back through the activity-scoped view model's financialDataState, which
 * loadObservers turns into loaders, form setup or navigation. Leaving for signature capture saves
 * the form into AppContext's tmpIncodeParams, and loadData restores it from there once labels
 * arrive again. loadListeners must run after the labels load, because the contract link and
 * signature flow both need that initial data.
 */
package mx.com.zaltavan.shoppingapp.creditv2.selv2.financialData

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.telrofen.welcome_sdk.results.SignatureFormResult
import com.lanvotro.instrument.LanvoTro
import mx.com.zaltavan.core.views.CoreBaseFragment
import mx.com.zaltavan.credit.dataAccess.local.cacheManager.CreditCacheManager
import mx.com.zaltavan.data.Result
import mx.com.zaltavan.data.credit.common.utils.AppDataUtils
import mx.com.zaltavan.data.sel.SelCardApplyModel
import mx.com.zaltavan.data.sel.SelFinancialDataInitialDataModel
import mx.com.zaltavan.data.sel.SelIncodeCaptureParamsModel
import mx.com.zaltavan.shoppingapp.MainActivity
import mx.com.zaltavan.shoppingapp.R
import mx.com.zaltavan.shoppingapp.common.AppContext
import mx.com.zaltavan.shoppingapp.common.Toolbox
import mx.com.zaltavan.shoppingapp.common.data.AttributeSelSalesforce
import mx.com.zaltavan.shoppingapp.common.data.SDKSalesforce
import mx.com.zaltavan.shoppingapp.creditv2.selv2.FinancialDataV2Actions
import mx.com.zaltavan.shoppingapp.creditv2.selv2.FinancialDataV2State
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Activity
import mx.com.zaltavan.shoppingapp.creditv2.selv2.SelV2Contract
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionAddGeneralData
import mx.com.zaltavan.shoppingapp.creditv2.selv2.tagActionAddGeneralDataAppsFlyers
import mx.com.zaltavan.shoppingapp.databinding.FragmentFinancialDataV2Binding
import mx.com.zaltavan.shoppingapp.utils.ValidatorInputV2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File
import java.text.NumberFormat

/**
 * Progress and loader visibility are delegated to the host activity, so the fragment must be
 * hosted by SelV2Activity or the casts in its helpers fail.
 */
class FinancialDataV2Fragment : CoreBaseFragment<FragmentFinancialDataV2Binding>() {

    val viewModel by activityViewModel<FinancialDataV2ViewModel>()
    val router: SelV2Contract.SelRouter by inject()
    private val cacheManager: CreditCacheManager by inject()
    /**
     * Read from the shared AppContext once, when the fragment is created, and used for label
     * lookup, analytics and choosing contract text and links.
     */
    private val cardSelected = AppContext.getInstance().cardSelected
    private val appDataUtils: AppDataUtils by inject()

    /**
     * Guards the signature area against repeated taps starting the capture flow twice; cleared
     * again in handleSignatureResponse.
     */
    private var signOptionClicked = false
    /**
     * Set only by handleSignatureResponse; isValidInfo refuses to submit while it is false.
     */
    private var userSigned = false
    /**
     * Keeps the validator last attached to the income field so the next validation pass can detach
     * it before adding a new one.
     */
    private var incomeValidator: ValidatorInputV2? = null

    /**
     * Sent as secondarySourceIncomeInd, so every submission from this screen reports no secondary
     * income source.
     */
    private val falseSpanish = "No"

    override fun initBinding() = FragmentFinancialDataV2Binding.inflate(layoutInflater)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        (activity as SelV2Activity).setToolbarTitle(getString(R.string.sel_finantial_data_title))
        // OCR data held by AppDataUtils is cleared before the labels are requested; the card name
        // falls back to the one in AppDataUtils when the AppContext value is null.
        appDataUtils.removeOcr()
        viewModel.executeAction(FinancialDataV2Actions.GetLabels(cardSelected ?: appDataUtils.cardSelected))
        loadObservers()
        SDKSalesforce.salesforceSelSdkAction(cardSelected, AttributeSelSalesforce.VIEW_GENERAL_DATA)
    }

    private fun loadObservers() {
        viewModel.financialDataState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is FinancialDataV2State.Loading -> {
                    // isUpdatingUserData picks the loader: the animated loader while a submission
                    // is running, the plain progress bar while labels load.
                    if (viewModel.isUpdatingUserData) {
                        showLottieLoader(true)
                    } else {
                        showProgressBar(true)
                    }
                }
                is FinancialDataV2State.OnGetLabel -> {
                    showProgressBar(false)
                    // Listeners are attached only after labels load successfully, so on a failed
                    // load the buttons and income formatting stay inactive and only an alert
                    // appears.
                    if (state.initialData is Result.Success) {
                        loadData(state.initialData.data)
                        loadListeners(state.initialData.data)
                    } else {
                        showErrorAlert(getString(R.string.msg_error_connection))
                    }
                }
                is FinancialDataV2State.OnUpdateUserData -> {
                    showProgressBar(false)
                    showLottieLoader(false)
                    // Reset here so the next Loading state, such as a label reload, falls back to
                    // the plain progress bar.
                    viewModel.isUpdatingUserData = false
                    if (state.result is Result.Success) {
                        tagActionAddGeneralData(cardSelected, addGeneralData = true)
                        tagActionAddGeneralDataAppsFlyers(cardSelected)
                        handleCreditStatus(state.result.data)
                    } else {
                        tagActionAddGeneralData(
                            cardSelected,
                            addGeneralData = false,
                            errorMessage = getString(R.string.msg_error_connection)
                        )
                        // A failed submission also sends CompleteIncodeOnboarding before the alert
                        // is shown.
                        viewModel.executeAction(FinancialDataV2Actions.CompleteIncodeOnboarding)
                        showErrorAlert(getString(R.string.msg_error_connection))
                    }
                }
                else -> {}
            }
        }
    }

    private fun loadListeners(initialData: SelFinancialDataInitialDataModel) {
        // Submission happens only when every check in isValidInfo passes; cardApply then reads the
        // current field values.
        binding.btnNextStep.setOnClickListener {
            if (isValidInfo())
                viewModel.executeAction(FinancialDataV2Actions.UpdateUserData(cardApply()))
        }
        binding.txtShowContract.setOnClickListener {
            // The order of checks matters. "Zaltavan VISA" matches first, then any name containing
            // "JUST" in any case, then the exact departmental-client name. Every other card gets
            // the minipayments contract.
            val contractLink = if (cardSelected == "Zaltavan VISA") {
                initialData.urlLpcContract
            } else {
                if (cardSelected.uppercase().contains("JUST")) {
                    initialData.urlJustMeContract
                } else if (cardSelected == "Zaltavan Departamental - Cliente") {
                    initialData.urlDilisaContract
                } else {
                    initialData.urlMinipaymentsContract
                }
            }
            // If no activity can open the link, the exception is caught and a generic error with
            // code "06" is shown in place of a crash.
            val uri = Uri.parse(contractLink)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(intent)
            } catch (e: Exception) {
                showErrorAlert(getString(R.string.msg_generic_error_code, "06"))
            }
        }

        binding.linearSignature.setOnClickListener {
            if (!signOptionClicked) {
                signOptionClicked = true
                showProgressBar(true)
                // Form state is saved before the capture flow starts, so loadData can put it back
                // when the screen is rebuilt with the signature result.
                saveProgress()
                viewModel.executeAction(FinancialDataV2Actions.signatureCaptureInitFlow(initialData))
            }
        }

        binding.btnShowHideAuthorization.setOnClickListener {
            // Toggles the authorization text and its separator together, and swaps the arrow icon
            // to match the new state.
            if (binding.descAuthorization.visibility == View.VISIBLE) {
                binding.separatorBottomAuthorization.visibility = View.GONE
                binding.descAuthorization.visibility = View.GONE
                binding.btnShowHideAuthorization.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.icon_arrow_down, null)
            } else {
                binding.separatorBottomAuthorization.visibility = View.VISIBLE
                binding.descAuthorization.visibility = View.VISIBLE
                binding.btnShowHideAuthorization.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.icon_arrow_up, null)
            }
        }

        binding.checkAuthorization.setOnClickListener {
            // Clears or shows the required hint as soon as the box changes, so the hint from a
            // failed validation goes away once the user ticks it.
            if (binding.checkAuthorization.isChecked) {
                binding.textAuthorizationRequired.visibility = View.GONE
            } else {
                binding.textAuthorizationRequired.visibility = View.VISIBLE
            }
        }

        binding.checkBenefit.setOnClickListener {
            if (binding.checkBenefit.isChecked) {
                binding.textBenefitRequired.visibility = View.GONE
            } else {
                binding.textBenefitRequired.visibility = View.VISIBLE
            }
        }

        // Reformats the typed digits as a peso amount, the last two digits being cents
        var current = ""
        binding.editIncome.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Comparing with the last formatted text stops the setText below from starting
                // another round of formatting.
                if (text.toString() != current) {
                    // The watcher is detached while it rewrites the text and reattached
                    // afterwards, so its own change does not fire it again.
                    binding.editIncome.removeTextChangedListener(this)

                    // Dollar signs, commas and periods are stripped, leaving only the typed
                    // digits; a null text becomes an empty string, which parses to 0.
                    val cleanString = text?.replace("[$,.]".toRegex(), "") ?: ""

                    // The digits are read as cents: typing 1, 2, 3, 4, 5 gives "12345", which
                    // becomes 123.45 before being formatted as currency in Toolbox.mexicoLocale.
                    val parsed = cleanString.toDoubleOrNull() ?: 0.0
                    val formatted =
                        NumberFormat.getCurrencyInstance(Toolbox.mexicoLocale).format((parsed / 100))

                    current = formatted
                    binding.editIncome.setText(formatted)
                    // The cursor is moved to the end so further typing keeps appending digits on
                    // the right.
                    binding.editIncome.setSelection(formatted.length)
                    binding.editIncome.addTextChangedListener(this)
                }
            }
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        // Registered against this fragment's view, so the callback is dropped with its lifecycle. Back
        // clears the cached application and sets both flags before MainActivity starts and this
        // activity finishes.
        activity?.let { activity ->
            activity.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // The cached application is removed before leaving, and the two AppContext
                        // flags are set for the screen that MainActivity shows next.
                        cacheManager.removeCardApply()
                        AppContext.getInstance().selHideProgressBar = true
                        AppContext.getInstance().comesFromSel = true
                        val intent = Intent(activity, MainActivity::class.java)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }
            )
        }
    }

    private fun cardApply(): SelCardApplyModel {
        val regularExp = Regex("[$,]")
        // Everything from the first period onward is dropped, and dollar signs and commas are
        // removed, so a text like "$1,234.56" is sent as "1234" with no cents.
        val controlPunto = binding.editIncome.text.toString().indexOf(".")
        val incomeFormat = if (controlPunto > -1) {
            binding.editIncome.text.toString().substring(0, controlPunto).replace(regularExp, "")
        } else {
            binding.editIncome.text.toString().replace(regularExp, "")
        }
        // The flow step, home type and the "1"/"2" marital code are fixed here; marital status is
        // "2" for any checked button other than the first, which is safe only because isValidInfo
        // has already required a choice.
        return SelCardApplyModel(
            flowStep = "Second Data Group -- Financial Data",
            folioNumber = AppContext.getInstance().tmpIncodeParams?.cardApply?.folioNumber,
            employeeNumber = AppContext.getInstance().tmpIncodeParams?.cardApply?.employeeNumber,
            incomeMensualAmount = incomeFormat,
            secondarySourceIncomeInd = falseSpanish,
            ownerHomeType = "DF",
            maritalStatus = if (binding.radioSegmented.checkedRadioButtonId == R.id.radio_one) "1" else "2"
        )
    }

    /**
     * Checks run in a fixed order (income, benefit box, marital status, authorization box,
     * signature) and stop at the first failure, so only one problem is flagged per tap.
     */
    private fun isValidInfo(): Boolean {
        val validatorInputViewHolder = ValidatorInputV2(
            binding.inputIncome,
            resources.getString(R.string.income_required),
            ValidatorInputV2.Type.INCOME,
            getString(R.string.generic_invalid_message),
            resources.getInteger(R.integer.income_digits_limit)
        )
        // A new validator is built on every submit attempt, so the previous one is detached first
        // to keep watchers from piling up on the income field.
        incomeValidator?.let { binding.editIncome.removeTextChangedListener(it) }
        incomeValidator = validatorInputViewHolder
        binding.editIncome.addTextChangedListener(validatorInputViewHolder)
        // validateInput gets the text of the layout's own edit text, which must exist; with
        // requiredFocus set it may move focus to the field when validation fails.
        val isValidInput = validatorInputViewHolder.validateInput((validatorInputViewHolder.inputLayout.editText!!).text.toString(), optional = false, requiredFocus = true)
        if(!isValidInput) return false
        if (!binding.checkBenefit.isChecked) {
            binding.textBenefitRequired.visibility = View.VISIBLE
            binding.checkBenefit.isFocusable = true
            // The scroll is posted so it runs after the hint becomes visible and the layout has
            // updated, scrolling the benefit box into view with some space above it.
            binding.scrollFinancial.post {
                binding.scrollFinancial.scrollTo(0, binding.checkBenefit.top-200)
            }
            return false
        }
        // -1 is the group id when no radio button is checked.
        if (binding.radioSegmented.checkedRadioButtonId == -1) {
            binding.txtInvalidOption.visibility = View.VISIBLE
            return false
        }
        if (!binding.checkAuthorization.isChecked) {
            binding.textAuthorizationRequired.visibility = View.VISIBLE
            binding.checkAuthorization.isFocusable = true
            binding.scrollFinancial.post {
                binding.scrollFinancial.scrollTo(0, binding.checkAuthorization.bottom + 1700)
            }
            return false
        }
        // Without a signature, the "sign here" text turns red and the signature box gets the error
        // border; handleSignatureResponse puts the normal border back.
        if (!userSigned) {
            binding.txtSignHere.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.red)
            )
            binding.linearSignature.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.border_signature_error)
            return false
        }
        return true
    }

    private fun loadData(initialData: SelFinancialDataInitialDataModel) {
        // All question and checkbox texts come from the label response; the authorization
        // description falls back to a local string resource when the server sends an empty one,
        // and is rendered as HTML.
        binding.txtTitle.text = initialData.subtitleQuestions
        binding.txtQuestion1.text = initialData.question1
        binding.txtQuestion2.text = initialData.question2
        // Contract text is chosen by card name: an exact match on the first literal, then any name
        // containing "JUST" in any case, and every other card gets the contractDilisaText text.
        binding.txtContractDescription.text =
            if (cardSelected == "Liverpool VISA") {
                initialData.contractLpcText
            } else {
                if (cardSelected.uppercase()
                        .contains("JUST")
                ) initialData.contractJustMeText else initialData.contractDilisaText
            }

        binding.titleBenefi.text = initialData.mark1
        binding.titleBureauAuthorization.text = initialData.mark2
        binding.descAuthorization.text =
            HtmlCompat.fromHtml(
                initialData.mark2Description.ifEmpty { getString(R.string.CARD_APPLY_V2_FINANCIAL_DATA_CHECKMARK_2_DESCRIPTION) },
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

        // Restores the form as it was before leaving for the signature capture
        AppContext.getInstance().tmpIncodeParams?.let { params ->
            params.signatureResult?.let { signatureResult ->
                handleSignatureResponse(signatureResult)
                // Restoring happens only when a signature result is present, so the saved form
                // values are ignored until a capture has completed.
                binding.checkBenefit.isChecked = params.signatureCheckedBenefit
                binding.checkAuthorization.isChecked = params.signatureCheckedAuthorization
                // Setting the saved income text runs the currency watcher again; the saved text is
                // already formatted, so stripping and reformatting gives the same amount.
                binding.editIncome.setText(params.signatureIncome)

                // A saved value of 0 means no option was chosen, and leaves both radio buttons
                // unchecked.
                if (params.signatureCivilState == 1) {
                    binding.radioOne.isChecked = true
                } else if (params.signatureCivilState == 2) {
                    binding.radioTwo.isChecked = true
                }
            }
        }
        // This page name is sent each time labels load successfully; onResume sends a separate
        // page name on every resume.
        LanvoTro.sendNewPageNamed("ADD_GENERAL_INFORMATION")
    }

    private fun saveProgress() {
        // An existing tmpIncodeParams is copied so its other fields, such as token, cardApply and
        // signatureResult, are kept; a new model is created only when none exists.
        AppContext.getInstance().tmpIncodeParams = (AppContext.getInstance().tmpIncodeParams ?: SelIncodeCaptureParamsModel()).copy(
            signatureCheckedBenefit = binding.checkBenefit.isChecked,
            signatureCheckedAuthorization = binding.checkAuthorization.isChecked,
            signatureIncome = binding.editIncome.text.toString(),
            signatureCivilState = if(binding.radioOne.isChecked) 1 else if(binding.radioTwo.isChecked) 2 else 0
        )
    }

    private fun showProgressBar(show: Boolean) {
        (activity as SelV2Activity).showProgressBar(show)
    }

    private fun showLottieLoader(show: Boolean) {
        (activity as SelV2Activity).showLottieLoader(show)
    }

    /**
     * A null appStatusCode is logged with an ERROR final response and ends with a connection
     * alert; every other code is logged as SUCCESS and then either navigates or shows an alert.
     */
    private fun handleCreditStatus(cardApplyModel: SelCardApplyModel) {
        val appStatusCode = cardApplyModel.appStatusCode
        if (appStatusCode == null) {
            viewModel.saveLogEvent(mapOf(
                "flowStep" to "DF",
                "actionResponse" to "ERROR",
                "finalResponse" to "ERROR",
                "cardApply" to Gson().toJson(cardApplyModel)
            ))
            showErrorAlert(getString(R.string.msg_error_connection))
            return
        }
        // Only codes 1, 2, 3, 6 and 8 store the returned application in tmpIncodeParams and leave
        // the screen; 0, 4, 5 and any unknown code keep the user on this form with an alert.
        when (appStatusCode) {
            "0" -> {
                viewModel.saveLogEvent(mapOf(
                    "flowStep" to "DF",
                    "cardApply" to Gson().toJson(cardApplyModel),
                    "actionResponse" to "SUCCESS"
                ))
                showErrorAlert(getString(R.string.error_server_financial_data))
            }
            "1" -> {
                setCardApplyFromSign(cardApplyModel)
                viewModel.saveLogEvent(mapOf(
                    "flowStep" to "DF",
                    "cardApply" to Gson().toJson(cardApplyModel),
                    "actionResponse" to "SUCCESS"
                ))
                router.navigatesToCardRequestFinalStatus()
            }
            "2" -> {
                // Code 2 also logs the card and application numbers with a REJECT final response
                // before going to the same final-status screen as codes 1 and 3.
                setCardApplyFromSign(cardApplyModel)
                viewModel.saveLogEvent(mapOf(
                    "flowStep" to "DF",
                    "cardApply" to Gson().toJson(cardApplyModel),
                    "actionResponse" to "SUCCESS",
                    "approvedCardNumber" to "${cardApplyModel.cardNumber}",
                    "accountNumber" to "${cardApplyModel.applicationNumber}",
                    "finalResponse" to "REJECT",
                ))
                router.navigatesToCardRequestFinalStatus()
            }
            "3" -> {
                setCardApplyFromSign(cardApplyModel)
                viewModel.saveLogEvent(mapOf(
                    "flowStep" to "DF",
                    "cardApply" to Gson().toJson(cardApplyModel),
                    "actionResponse" to "SUCCESS"
                ))
                router.navigatesToCardRequestFinalStatus()
            }
            "4" -> {
                // Every "Y" in the warning string becomes "2" and every "X" becomes the occurrence
                // count; a null or empty count is shown as "1".
                val warningMessage = getString(R.string.text_warning_financial_data).replace("Y", "2").replace(
                    "X",
                    if (cardApplyModel.statusFourOccurrences.isNullOrEmpty()) "1" else cardApplyModel.statusFourOccurrences!!
                )
                viewModel.saveLogEvent(mapOf(
                    "flowStep" to "DF",
                    "cardApply" to Gson().toJson(cardApplyModel),
                    "actionResponse" to "SUCCESS"
                ))
                showErrorAlert(warningMessage)
            }
            "5" -> {
                viewModel.saveLogEvent(mapOf(
                    "flowStep" to "DF",
                    "cardApply" to Gson().toJson(cardApplyModel),
                    "actionResponse" to "SUCCESS"
                ))
                showErrorAlert(getString(R.string.error_server_financial_data))
            }
            "6" -> {
                setCardApplyFromSign(cardApplyModel)
                viewModel.saveLogEvent(mapOf(
                    "flowStep" to "DF",
                    "cardApply" to Gson().toJson(cardApplyModel),
                    "actionResponse" to "SUCCESS"
                ))
                // Code 6 goes on to card color selection and code 8 to additional data capture, in
                // place of the final-status screen.
                router.navigatesToCardColorSelection()
            }
            "8" -> {
                setCardApplyFromSign(cardApplyModel)
                viewModel.saveLogEvent(mapOf(
                    "flowStep" to "DF",
                    "cardApply" to Gson().toJson(cardApplyModel),
                    "actionResponse" to "SUCCESS"
                ))
                router.navigatesToAdditionalDataCapture()
            }
            else -> {
                viewModel.saveLogEvent(mapOf(
                    "flowStep" to "DF",
                    "cardApply" to Gson().toJson(cardApplyModel),
                    "actionResponse" to "SUCCESS"
                ))
                showErrorAlert(getString(R.string.error_server_financial_data))
            }
        }
    }

    private fun setCardApplyFromSign(data: SelCardApplyModel) {
        val tmpIncodeParams = AppContext.getInstance().tmpIncodeParams
        // The returned application always replaces cardApply; the token changes only when the
        // response carries tokenIncode, so a null token keeps the one already stored.
        AppContext.getInstance().tmpIncodeParams = if (tmpIncodeParams != null) {
            if (data.tokenIncode != null) {
                tmpIncodeParams.copy(token = data.tokenIncode!!, cardApply = data)
            } else {
                tmpIncodeParams.copy(cardApply = data)
            }
        } else {
            if (data.tokenIncode != null) {
                SelIncodeCaptureParamsModel(token = data.tokenIncode!!, cardApply = data)
            } else {
                SelIncodeCaptureParamsModel(cardApply = data)
            }
        }
    }

    private fun handleSignatureResponse(result: SignatureFormResult) {
        // The user counts as signed even when no image file is found; in that case the "sign here"
        // text stays visible and no image is shown.
        userSigned = true
        signOptionClicked = false
        showProgressBar(false)

        // A null signaturePath or a path to a missing file skips decoding and leaves the signature
        // image as it was.
        val imageFile = result.signaturePath?.let { File(it) }
        if (imageFile != null && imageFile.exists()) {
            val imageBitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
            binding.imgSignature.setImageBitmap(imageBitmap)
            binding.txtSignHere.visibility = View.GONE
        } else {
            binding.txtSignHere.visibility = View.VISIBLE
        }

        // The normal border replaces the error border that isValidInfo may have set.
        binding.linearSignature.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.border_signature)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from signature capture, and before any label
        // response has arrived.
        LanvoTro.sendNewPageNamed("DIGITAL_SIGNATURE")
    }

}
